package com.torbetec.helixengine.main;

import com.c.a.d;

public class HelixEngineApplication extends com.c.a.b_2
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // d.h() runs only after the base class has finished its own onCreate.
        d.h();
    }
}
