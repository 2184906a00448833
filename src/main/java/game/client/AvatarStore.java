/*
 * Caches avatar images by id and keeps small values in phone record stores (RMS). getAvatar looks
 * first in an in-memory Hashtable, then in bundled /av/<id>.png resources, then in a store named
 * avi<id>. If all of these miss, it requests the avatar from the server and caches a placeholder.
 * Each store holds one record at index 1, handled by readRecord and writeRecord, which also back
 * the text and byte pairs. Public methods call initClass first, because the cache exists only
 * after it runs.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * + AVA is an Image shown on a screen
 * 
 * Mỗi AVA sẽ có một ID riêng
 * - ID này cần 1 gói tin để load về
 * 
 * Sau khi load về ta lưu vô RMS
 * 
 *  */
public final class AvatarStore {
	/**
	 * Cache nhưng thực chất là hash table
	 */
	
	private static Hashtable avatarCache = null;

	/**
	 * Lấy avatar từ cache; nếu chưa có thì tải, hoặc yêu cầu từ server
	 */
	public static Avatar getAvatar(short id) {
		initClass();
		Avatar cache = null;
		cache = (Avatar) avatarCache.get(new Short(id));

		// Placeholders are returned from the cache too, so a pending avatar keeps its loading
		// label until its entry is replaced.
		if (cache != null) {
			return cache;
		}

		cache = loadAvatar(id);
		if (cache != null) {
			avatarCache.put(new Short(id), cache);
		} else {
			// Only the first miss for an id sends a request, because the placeholder stored below
			// satisfies later lookups.
			NetClient.getInstance().requestAvatar(id);
			
			/**
			 * Tạm dùng avatar chưa có hình trong khi chờ tải
			 */
			cache = new Avatar();
			cache.image = null;
			cache.label = "Đang tải";
			cache.id = id;
			avatarCache.put(new Short(id), cache);
		}

		return cache;

	}

	 /**
	   * Lưu dữ liệu avatar vào RMS
	   */
	public static void saveAvatar(Avatar a) {
		initClass();
		// Uses the same key that loadAvatar reads, so id 12 is saved under avi12.
		String id = "avi" + a.id;
		writeRecord(id, a.data);
	}
	
	/*
	 * kiếm AVA trong tài nguyên rồi trong RMS.
	 */

	private static Avatar loadAvatar(short id) {
		Image image = null;
		/**
		 * Load avatar đã được phân bổ cho game tức là xem trong internal và mặc định hình avatar đặt tên ID + .png
		 */
		try {
			// Bundled images take precedence over anything saved in RMS.
			image = ClassLoaderHelper.loadImage("/av/" + id + ".png", -93, 1);
		} catch (IOException e) {
			image = null;
		}
		if (image != null) {
			Avatar avatar = new Avatar();
			avatar.id = id;
			avatar.image = image;
			return avatar;
		}

		byte[] data = null;

		String recId = "avi" + id;
		data = readRecord(recId);

		/**
		 * Nếu chưa thì kiếm trong RMS thuộc các avatar chưa được phân bố.
		 */
		try {
			// A missing record gives null data. The resulting exception is caught the same way as
			// an undecodable image, and both end in null.
			image = Image.createImage(data, 0, data.length);
		} catch (Exception ex) {
			image = null;
		}
		if (image != null) {
			Avatar avatar = new Avatar();
			avatar.id = id;
			avatar.image = image;
			return avatar;
		}
		return null;
	}

	private static byte[] readRecord(String id) {
		RecordStore st = null;
		try {
			st = ClassLoaderHelper.openRecordStore(id, false, -93,
					1);
			// Only record 1 is read. Any failure, including a store that does not exist since
			// create is false, returns null.
			byte[] data = st.getRecord(1);
			st.closeRecordStore();
			return data;
		} catch (Exception e) {
			try { st.closeRecordStore(); } catch (Exception ex) {}
			return null;
		}
	}

	private static void writeRecord(String id, byte[] data) {
		RecordStore st = null;
		try {
			st = ClassLoaderHelper.openRecordStore(id, true, -93,
					1);
			// The first save adds record 1, and later saves overwrite it, keeping one record per
			// store.
			if (st.getNumRecords() > 0) {
				st.setRecord(1, data, 0, data.length);
			} else {
				st.addRecord(data, 0, data.length);
			}
			st.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
			try { st.closeRecordStore(); } catch (Exception e) {}
		}
	}

	public static void saveText(String id, String text) {
		initClass();
		// Text uses the platform's default encoding, the same one loadText decodes with.
		writeRecord(id, text.getBytes());
	}

	public static String loadText(String id) {
		initClass();
		byte[] data = readRecord(id);
		// A missing record reads as the empty string.
		if (data == null)
			return "";

		return new String(data);
	}

	public static void saveByte(String id, int a) {
		initClass();
		byte[] data = new byte[1];
		// Only the low eight bits are kept, so 300 is stored as 44.
		data[0] = (byte) a;
		writeRecord(id, data);
	}

	public static int loadByte(String id) {
		initClass();
		byte[] data = readRecord(id);
		// A missing record reads as 0.
		if (data == null)
			return 0;

		// The byte comes back sign-extended, so 200 saved reads as -56.
		return data[0];
	}

	public static final Hashtable getAvatarCache() {
		initClass();
		return avatarCache;
	}

	public static final void setAvatarCache(Hashtable value) {
		initClass();
		avatarCache = value;
	}

	public static void initStatics() {
		avatarCache = new Hashtable();
	}

	static public int initState = 0;
	static public Thread initThread = null;

	public static void initClass() {
		try {
			if (initState == 2)
				return;
			// A nested call from the initialising thread returns immediately.
			if (initThread == Thread.currentThread())
				return;
			Class klass = ClassLoaderHelper.loadClass("game.client.AvatarStore", -93,
					1);
			synchronized (klass) {
				while (initState == 1) {
					try {
						klass.wait();
					} catch (InterruptedException e) {
					}
				}
				if (initState == 2)
					return;
				if (initState == 3) {
					throw new Exception();
				}
				initState = 1;
				initThread = Thread.currentThread();
			}
			try {
				initStatics();
			} catch (Exception e) {
				initState = 3;
				e.printStackTrace();
			}
			// On failure, waiters are woken and then the exception is thrown, so later calls see
			// state 3 and throw.
			if (initState == 3) {
				synchronized (klass) {
					initThread = null;
					klass.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized (klass) {
				initState = 2;
				klass.notifyAll();
			}
			ClassLoaderHelper.markInit(36, -93, 1);
			initThread = null;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	static public void cleanup() {
		avatarCache = null;
		initState = 0;
		initThread = null;
	}

	public AvatarStore() {
		initClass();
	}

	// Rethrows the original throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
