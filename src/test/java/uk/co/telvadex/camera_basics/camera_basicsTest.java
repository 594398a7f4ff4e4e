/*
 * Robolectric tests that launch the app through its package launch intent, then call the camera
 * view's surface holder callback by hand to check the layout, the preview setup and the camera
 * release and reopen. start() builds a fresh activity for every test and pulls the
 * CustomCameraView and its registered callback out of the content view, so each test drives the
 * surface lifecycle itself.
 */
package uk.co.telvadex.camera_basics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class camera_basicsTest {

   Intent launch;
   camera_basics activity;
   ViewGroup layout;
   CustomCameraView view;
   SurfaceHolder.Callback callback;

   @Before
   public void start() {
      launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("uk.co.telvadex.camera_basics");
      activity = Robolectric.buildActivity(camera_basics.class, launch).setup().get();
      // The first child of android.R.id.content is the activity's own root layout, and the camera
      // view is expected as that layout's first child, so the casts fail if the view order
      // changes.
      layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
      view = (CustomCameraView) layout.getChildAt(0);
      // Only the first callback on the fake holder is used; if the view registered none, next()
      // throws NoSuchElementException.
      callback = shadowOf(view).getFakeSurfaceHolder().getCallbacks().iterator().next();
   }

   @Test
   public void launchShowsCameraViewInLandscape() {
      assertEquals(camera_basics.class.getName(), launch.getComponent().getClassName());
      assertEquals(FrameLayout.class, layout.getClass());
      assertSame(activity.cv, view);
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
   }

   @Test
   public void previewRunsOnTheViewsHolderWithJpegSettings() {
      // Creating the surface alone must attach the holder as preview display without starting the
      // preview, which begins only after surfaceChanged.
      callback.surfaceCreated(view.getHolder());
      Camera camera = view.camera;
      assertSame(view.getHolder(), shadowOf(camera).getPreviewDisplay());
      assertFalse(shadowOf(camera).isPreviewing());

      callback.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 1280, 720);
      Camera.Parameters parameters = camera.getParameters();
      assertEquals(ImageFormat.JPEG, parameters.getPictureFormat());
      // The rotation is compared as the string "90" because Camera.Parameters.get returns the
      // stored parameter text.
      assertEquals("90", parameters.get("rotation"));
      assertTrue(shadowOf(camera).isPreviewing());
      List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("camera_basics");
      // Exactly two lines are logged under the tag, with the preview size first and the image size
      // second.
      assertEquals(2, logs.size());
      assertTrue(logs.get(0).msg.startsWith("Preview size "));
      assertTrue(logs.get(1).msg.startsWith("Image size "));
   }

   @Test
   public void destroyReleasesCameraAndRecreateOpensNewOne() {
      callback.surfaceCreated(view.getHolder());
      callback.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 1280, 720);
      Camera first = view.camera;
      callback.surfaceDestroyed(view.getHolder());
      assertFalse(shadowOf(first).isPreviewing());
      assertTrue(shadowOf(first).isReleased());

      // Recreating the surface after destroy must open a new Camera instead of reusing the
      // released one.
      callback.surfaceCreated(view.getHolder());
      assertNotSame(first, view.camera);
      assertFalse(shadowOf(view.camera).isReleased());
   }
}
