package core;

import androidx.camera.core.Preview;

/** A preview surface provider that can also be released. */
public interface MascotCharacter extends Preview.SurfaceProvider {
    void release();
}
