// A stand-in for the libsu library's ContainerApp: an empty Application subclass. Not the real library.
package com.topjohnwu.superuser;

public class ContainerApp extends android.app.Application {
}
