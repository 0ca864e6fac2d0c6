package app.remoteconfig

import app.remoteconfig.c
import app.remoteconfig.f

/**
 * Every read calls f.getInstance() again; the getter is inlined at each use site.
 */
val c.remoteConfig: f
    inline get() = f.getInstance()
