/*
 * Reduces CameraX quirk lists to two booleans for image capture. The variant passed at
 * construction decides what the flags mean. Variant 2 reads the supplied Quirks for a
 * preview-intent workaround and for video-snapshot capture failure. Every other variant checks
 * auto-flash capture failure in the supplied quirks and the auto-flash crash in the global
 * DeviceQuirks.
 */
package app.chat.ui3;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;
import java.util.ArrayList;
import java.util.Iterator;

public final class CameraQuirkFlags {
   public boolean hasPreviewQuirk;
   public boolean hasFlashQuirk;

   public CameraQuirkFlags(Quirks quirks, int variant) {
      switch(variant) {
         case 2: {
            // Calling getClass makes a null quirks argument throw NullPointerException before any
            // work is done.
            quirks.getClass();
            ArrayList matching = new ArrayList();
            ArrayList all = new ArrayList(quirks.getAll(Quirk.class));
            int size = all.size();

            // Keeps every quirk whose class is CaptureIntentPreviewQuirk or a subclass of it.
            for(int index = 0; index < size; ++index) {
               Quirk quirk = (Quirk)all.get(index);
               if(CaptureIntentPreviewQuirk.class.isAssignableFrom(quirk.getClass())) {
                  matching.add(quirk);
               }
            }

            Iterator iterator = matching.iterator();

            boolean found;
            // Stops at the first matching quirk that reports workaroundByCaptureIntentPreview; no
            // matches, or an empty list, gives false.
            while(true) {
               if(!iterator.hasNext()) {
                  found = false;
                  break;
               }

               if(((CaptureIntentPreviewQuirk)iterator.next()).workaroundByCaptureIntentPreview()) {
                  found = true;
                  break;
               }
            }

            this.hasPreviewQuirk = found;
            this.hasFlashQuirk = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
            return;
         }
         default: {
            this.hasPreviewQuirk = quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
            boolean crashes;
            // This check reads the device-wide DeviceQuirks, not the quirks argument.
            if(DeviceQuirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null) {
               crashes = true;
            } else {
               crashes = false;
            }

            this.hasFlashQuirk = crashes;
            return;
         }
      }
   }

   /**
    * With this constructor both flags keep their default of false.
    */
   public CameraQuirkFlags() {
   }
}
