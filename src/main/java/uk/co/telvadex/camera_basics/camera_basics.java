package uk.co.telvadex.camera_basics;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

public class camera_basics extends Activity {
	
	// Custom camera class
	CustomCameraView cv;
	
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      try
      {
         super.onCreate(savedInstanceState);
         
         // Create custom camera view
         cv = new CustomCameraView(this.getApplicationContext());
         
         // Create container for camera preview
         FrameLayout layout = new FrameLayout(this.getApplicationContext());        
         setContentView(layout);
                  
         // Add camera to layout
         layout.addView(cv);
         
         // Force landscape orientation
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
         
      }
      catch (Exception e)
      {
         
      }
      
   }
}
