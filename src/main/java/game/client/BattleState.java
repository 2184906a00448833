/*
 * Holds static round bookkeeping: a round count, the current and maximum round, and two score
 * arrays. Every getter and setter runs initClass first. That allocates the arrays once, using
 * states 0 idle, 1 running, 2 done and 3 failed, and makes threads that arrive mid-setup wait on
 * the class object. cleanup drops the arrays and resets the state, so the next access
 * reallocates them.
 */
package game.client;

import cleanup.ClassLoaderHelper;

public final class BattleState {
	public static int roundCount;

	public static int[] rowScores;

	public static int[] colScores;

	public static int currentRound;

	public static int maxRounds;

	public static final int getRoundCount() {
		initClass();
		return roundCount;
	}

	public static final void setRoundCount(int value) {
		initClass();
		roundCount = value;
	}

	public static final int[] getRowScores() {
		initClass();
		return rowScores;
	}

	public static final void setRowScores(int[] value) {
		initClass();
		rowScores = value;
	}

	public static final int[] getColScores() {
		initClass();
		return colScores;
	}

	public static final void setColScores(int[] value) {
		initClass();
		colScores = value;
	}

	public static final int getCurrentRound() {
		initClass();
		return currentRound;
	}

	public static final void setCurrentRound(int value) {
		initClass();
		currentRound = value;
	}

	public static final int getMaxRounds() {
		initClass();
		return maxRounds;
	}

	public static final void setMaxRounds(int value) {
		initClass();
		maxRounds = value;
	}

	public static void initStatics() {
		// Both arrays start as five zeros. The setters can replace them with arrays of any length.
		rowScores = new int[5];
		colScores = new int[5];
	}

	static public int initState = 0;
	static public Thread initThread = null;

	public static void initClass() {
		try {
			if (initState == 2)
				return;
			// The initialising thread returns early, so an accessor reached from inside
			// initStatics does not wait on its own setup.
			if (initThread == Thread.currentThread())
				return;
			Class klass = ClassLoaderHelper.loadClass("game.client.BattleState", -93,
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
				// Once initialisation has failed, each later call throws rather than trying again.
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
			// Waiting threads are woken before the exception, so none stays blocked.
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
			ClassLoaderHelper.markInit(35, -93, 1);
			initThread = null;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	static public void cleanup() {
		roundCount = 0;
		rowScores = null;
		colScores = null;
		currentRound = 0;
		maxRounds = 0;
		initState = 0;
		initThread = null;
	}

	public BattleState() {
		initClass();
	}

	// Rethrows the original throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
