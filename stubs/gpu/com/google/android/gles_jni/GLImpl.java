// GPU stand-in (test and run class path only): EGL10's constants create a GLImpl, whose
// android-all original needs native code. This one holds nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
