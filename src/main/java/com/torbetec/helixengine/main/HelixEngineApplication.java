package com.torbetec.helixengine.main;

import com.topjohnwu.superuser.ContainerApp;
import com.topjohnwu.superuser.Shell;

public class HelixEngineApplication extends ContainerApp
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Shell.getShell() runs only after the base class has finished its own onCreate.
        Shell.getShell();
    }
}
