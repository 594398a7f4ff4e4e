package uk.co.telvadex.camera_basics;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CustomCameraView extends SurfaceView {
	
	SurfaceHolder previewHolder;
	
   // Surface view listener (to start/stop the preview as necessary)
   SurfaceHolder.Callback  surfaceHolderListener = new SurfaceHolder.Callback ()
   {

	   // Called when the surface is first created
      public void surfaceCreated(SurfaceHolder surfaceHolder) {
         // Opens the first back-facing camera: null where there is none; throws where it is busy.
         try
         {
            camera = Camera.open();
        	// Connect the camera to the screen
            camera.setPreviewDisplay(previewHolder);
         }
         catch (Throwable t)
         {
            Log.e("camera_basics", "Camera preview not connected", t);
         }
      }

      public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
      {
         if (camera == null) return;
         Camera.Parameters parameters = camera.getParameters();
         Camera.Size previewSize =  parameters.getPreviewSize();
         
         Log.i("camera_basics","Preview size " + previewSize.width + " x " + previewSize.height);
         Camera.Size pictureSize = parameters.getPictureSize();
         Log.i("camera_basics","Image size " + pictureSize.width + " x " + pictureSize.height);
         // This rotation applies to captured JPEGs, not to the on-screen preview.
         parameters.setRotation(90);
         parameters.setPictureFormat(ImageFormat.JPEG);
         // Set the parameters before startPreview so the preview runs with them.
         camera.setParameters(parameters);
         camera.startPreview();
      }

      public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
         // Stop the preview before release. A released Camera cannot be used again, so a new one
         // is opened when the surface is recreated.
         if (camera == null) return;
         camera.stopPreview();
         camera.release();
         camera = null;
      }
   };
   Camera camera;

   public CustomCameraView(Context context)
   {
      super(context);

      // Create the preview holder to connect the camera to the screen
      previewHolder = this.getHolder();
      // Older Android versions need the push-buffer surface type for a camera preview. Later
      // versions set it themselves.
      previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
      previewHolder.addCallback(surfaceHolderListener);      
}

}
