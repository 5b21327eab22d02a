package app.chat.ui3;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import java.util.ArrayList;
import java.util.Iterator;

public final class CameraQuirkFlags {
   public boolean hasPreviewQuirk;
   public boolean hasFlashQuirk;

   public CameraQuirkFlags(a3.h quirks, int variant) {
      switch(variant) {
         case 2: {
            quirks.getClass();
            ArrayList matching = new ArrayList();
            ArrayList all = quirks.a;
            int size = all.size();

            for(int index = 0; index < size; ++index) {
               z.d1_2 quirk = (z.d1_2)all.get(index);
               if(CaptureIntentPreviewQuirk.class.isAssignableFrom(quirk.getClass())) {
                  matching.add(quirk);
               }
            }

            Iterator iterator = matching.iterator();

            boolean found;
            while(true) {
               if(!iterator.hasNext()) {
                  found = false;
                  break;
               }

               if(((CaptureIntentPreviewQuirk)iterator.next()).a()) {
                  found = true;
                  break;
               }
            }

            this.hasPreviewQuirk = found;
            this.hasFlashQuirk = quirks.f(ImageCaptureFailedForVideoSnapshotQuirk.class);
            return;
         }
         default: {
            this.hasPreviewQuirk = quirks.f(ImageCaptureFailWithAutoFlashQuirk.class);
            boolean crashes;
            if(t.a_2.a.h(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null) {
               crashes = true;
            } else {
               crashes = false;
            }

            this.hasFlashQuirk = crashes;
            return;
         }
      }
   }

   public CameraQuirkFlags() {
   }
}
