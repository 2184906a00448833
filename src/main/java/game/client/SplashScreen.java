/*
 * Splash screen that plays a logo animation from a vertical sprite strip, then drops the image and
 * starts the game flow. update advances a static tick counter and chooses which 51-pixel row to
 * draw. paint clears the screen to black and draws that row centred. All state is static and
 * guarded by initClass, which loads the image once while making other first callers wait.
 * cleanup returns everything to the uninitialised state.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
   * Màn hình mở đầu: chạy hoạt hình logo rồi chuyển sang màn sau.
   */
public final class SplashScreen extends BaseScreen {
	  /**
	   * Counts update calls from zero. update only increments it, and setFrameCounter and
	   * cleanup can change it.
	   */
	  private static int frameCounter = 0;
	  
	  /**
	   * Index of the 51-pixel-high strip row to draw. paint skips the sprite when this is
	   * negative.
	   */
	  private static int spriteRow = 0;
	  
	  /**
	   * Đây này là hình
	   */
	  private static Image splashImage = null;
	 
	  /**
	   * Cứ khởi tạo class.
	   */
	  public SplashScreen() {
	    initClass();
	  }
	  
	  /**
	   * Cập nhật lại hình
	   */
	  public final void update() {
		  
	    /**
	     * Số lượng frame ban đầu
	     */
	    if (frameCounter < 4) {
	      // For ticks 0 to 3 the row follows the counter (0, 1, 2, 3), and from tick 4 to 46 it
	      // stays at row 3.
	      spriteRow = frameCounter;
	    }
	    /**
	     * Hết frame thì xóa hình và thoát màn này
	     */
	    if (frameCounter > 51) {
	      // The image is released before the flow starts, so any later paint draws only the black
	      // background.
	      splashImage = null;
	      GameHub.getGameFlow().start();
	    }
	    /**
	     * Chạy gần hết rùi thì chạy ngược lại các frame
	     */ 
	    else if (frameCounter > 46) {
	      // Ticks 47 to 51 count the row back down. Tick 47 gives 3, 50 gives 0, and 51 gives -1,
	      // which hides the sprite.
	      spriteRow = 4 - (frameCounter - 46);
	    }
	    
	    // Screen size is re-read from the current displayable on every tick, so paint always uses
	    // the latest dimensions.
	    GameHub.setScreenWidth(GameHub.getCurrentScreen().getWidth());
	    GameHub.setScreenHeight(GameHub.getCurrentScreen().getHeight());
	    //Tăng dần số lượng frame lên hoài:))
	    frameCounter++;
	  }
	  
	  /**
	   * Phần tạo hình ảnh
	   */
	  public final void paint(Graphics g) {
	    g.setColor(0x0);
	    g.fillRect(0, 0, GameHub.getScreenWidth(), GameHub.getScreenHeight());
	    
	    // Source region is 71 by 51 pixels at y = 51 × row. Anchor 3 combines HCENTER and VCENTER,
	    // so the frame is centred on the screen midpoint.
	    if (splashImage != null && spriteRow >= 0) {
	      /**
	       * Tạo hình ảnh. Nó ở giữa nhé 
	       */
	      g.drawRegion(splashImage,0,51 * spriteRow,71,51,0,GameHub.getScreenWidth() >> 1,  
	        GameHub.getScreenHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
	    }
	  }
	  
	  public static final int getFrameCounter() {
	    initClass();
	    return frameCounter;
	  }
	  
	  public static final void setFrameCounter(int value) {
	    initClass();
	    frameCounter = value;
	  }
	  
	  public static final int getSpriteRow() {
	    initClass();
	    return spriteRow;
	  }
	  
	  public static final void setSpriteRow(int value) {
	    initClass();
	    spriteRow = value;
	  }
	  
	  public static final Image getSplashImage() {
	    initClass();
	    return splashImage;
	  }
	  
	  public static final void setSplashImage(Image value) {
	    initClass();
	    splashImage = value;
	  }
	  
	  public static void initStatics() {
	    try {

	      // If loading fails, the error is printed and the image stays null, leaving a black
	      // splash.
	      splashImage = ClassLoaderHelper.loadImage("/lg.png", -93, 1);
	      return;

	    } catch (Exception e) {
	      e.printStackTrace();
	      return;
	    }
	  }

	  static public int initState = 0;
	  static public Thread initThread = null;
	  
	  public static void initClass() {
	  try {
	  // State values are 0 not started, 1 running, 2 done and 3 failed. A nested call from the
	  // initialising thread returns at once instead of deadlocking.
	  if (initState == 2) return;
	  if (initThread == Thread.currentThread()) return;
	  Class klass = ClassLoaderHelper.loadClass("game.client.SplashScreen",-93,1);
	  synchronized (klass) {
	   // Other threads block on the class object until the running initialiser notifies.
	   while (initState == 1) {
	   try { klass.wait(); }
	   catch (InterruptedException e) {}
	  }
	   if (initState == 2) return;
	   // After a failure, every later call throws instead of retrying.
	   if (initState == 3) { throw new Exception(); }
	   initState = 1;
	   initThread = Thread.currentThread();
	  }
	 try {
	 // Superclass statics are prepared before this class loads its image.
	 BaseScreen.initClass();
	 initStatics();
	 }
	 catch (Exception e) { initState = 3; e.printStackTrace(); }
	  // Waiters are woken before the exception so they can see state 3 and throw as well.
	  if (initState == 3) {
	   synchronized (klass) {
	    initThread = null; klass.notifyAll();
	  }
	  throw new RuntimeException();
	 }
	 synchronized (klass) {
	  initState = 2; klass.notifyAll();
	 }
	  ClassLoaderHelper.markInit(31,-93,1);
	  initThread = null;
	 }
	 	catch (Throwable t) {
	  // rethrow passes any throwable through unchanged without a throws clause.
	  throw rethrow(t);
	 }
	  }
	  
	  static public void cleanup() {
	    frameCounter = 0;
	    spriteRow = 0;
	    splashImage = null;
	    initState = 0;
	    initThread = null;
	  }

	  // Rethrows the original throwable without declaring it
	  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	    throw (T) thrown;
	  }
}
