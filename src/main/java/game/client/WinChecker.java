/*
 * Card-hand rules on byte card codes, where code / 4 gives the rank 0 to 12; comparing whole codes
 * therefore orders by rank first, then by code % 4. sortCards puts a set in ascending order.
 * getHandType, its helpers, canBeat and isSpecialHand all assume that order, because they compare
 * neighbours and fixed positions. getHandType turns a set into a code from -1 to 6, and canBeat
 * uses two sets and their codes to decide whether the first may be played on the second.
 * initStatics builds handTypeNames behind the same ensureInitialized guard used in GameMidlet.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class WinChecker
{
  public WinChecker()
  {
    ensureInitialized();
  }

  /**
   * Reads the card of each MoveRecord and needs at least 13 of them, sorted ascending. It returns
   * true on the first of five hand shapes that matches.
   */
  public static boolean isSpecialHand(Vector v1, boolean flag)
  {
    ensureInitialized();
    byte abyte0[] = new byte[v1.size()];
    for (int j = 0; j < abyte0.length; j++)
      abyte0[j] = ((MoveRecord)v1.elementAt(j)).card;
    // Four rank-12 cards in positions 9 to 12; k reaches 13 only if every one matches.
    int k;
    for (k = 9; k < 13 && abyte0[k] / 4 == 12; k++);
    if (k == 13)
      return true;
    int l;
    // Four rank-0 cards in positions 0 to 3 count only when flag is true.
    for (l = 0; l < 4 && abyte0[l] / 4 == 0; l++);
    if (l == 4 && flag)
      return true;
    // i1 counts neighbours exactly one rank apart whose upper card is below rank 12. Equal
    // neighbours are passed over, and any other gap stops the scan. For example, ranks 0 through
    // 11 followed by a rank-12 card give 11 steps and a match, because the step into 12 is not
    // counted and just ends the scan.
    int i1 = 0;
    for (int j1 = 0; j1 < 12; j1++)
      if (abyte0[j1] / 4 == abyte0[j1 + 1] / 4 - 1 && abyte0[j1 + 1] / 4 != 12)
        i1++;
      else if (abyte0[j1] / 4 != abyte0[j1 + 1] / 4)
        break;
    if (i1 >= 11)
      return true;
    // Counts pairs of equal neighbours, skipping past both cards of each pair so that three of a
    // rank counts once. Six pairs match.
    int k1 = 0;
    for (int l1 = 0; l1 < 12; l1++)
      if (abyte0[l1] / 4 == abyte0[l1 + 1] / 4)
      {
        k1++;
        l1++;
      }
    if (k1 >= 6)
      return true;
    // Finds the longest chain of pairs on consecutive ranks. j2 is odd right after a pair and even
    // after a one-rank step; an odd j2 ignores an extra equal card, and any other break stores the
    // best j2 in i2 and restarts. For example, ranks 0,0,1,1,2,2,3,3,4,4 drive j2 from 1 up to 9,
    // and (9 + 1) / 2 gives 5 pairs, a match.
    int i2 = 0;
    int j2 = 0;
    for (int k2 = 0; k2 < abyte0.length - 1 && abyte0.length < 48; k2++)
      if (j2 == 0 && abyte0[k2] / 4 == abyte0[k2 + 1] / 4)
        j2 = 1;
      else if (j2 % 2 == 1)
      {
        if (abyte0[k2] / 4 == abyte0[k2 + 1] / 4 - 1)
          j2++;
        else if (abyte0[k2] / 4 != abyte0[k2 + 1] / 4)
        {
          if (j2 > i2)
            i2 = j2;
          j2 = 0;
        }
      }
      else if (abyte0[k2] / 4 == abyte0[k2 + 1] / 4)
        j2++;
      else
      {
        if (j2 > i2)
          i2 = j2;
        j2 = 0;
      }
    if (j2 > i2)
      i2 = j2;
    int l2 = ++i2 / 2;
    if (l2 >= 5)
      return true;
    return false;
  }

  /**
   * Ascending exchange sort done in place on whole codes, so cards of equal rank end up ordered by
   * code % 4. For example, {9, 4, 8} becomes {4, 8, 9}.
   */
  public static void sortCards(byte abyte0[])
  {
    ensureInitialized();
    for (int i = 0; i < abyte0.length - 1; i++)
    {
      for (int j = i + 1; j < abyte0.length; j++)
        if (abyte0[i] > abyte0[j])
        {
          byte byte0 = abyte0[i];
          abyte0[i] = abyte0[j];
          abyte0[j] = byte0;
        }
    }
  }

  /**
   * Expects an ascending set. Codes: 0 one card; 2 two of a rank; 3 three of a rank; 4 six cards
   * as three consecutive pairs; 5 eight cards as four consecutive pairs; 6 four of a rank; 1 a
   * rising run of three or more ending below rank 12. Anything else, including an empty set, gives
   * -1.
   */
  public static byte getHandType(byte abyte0[])
  {
    ensureInitialized();
    byte byte0;
    if (abyte0.length == 1)
      byte0 = 0;
    else if (abyte0.length == 2 && abyte0[0] / 4 == abyte0[1] / 4)
      byte0 = 2;
    else if (abyte0.length == 3 && abyte0[0] / 4 == abyte0[1] / 4 && abyte0[1] / 4 == abyte0[2] / 4)
      byte0 = 3;
    else if (abyte0.length == 6 && validConsecutivePairs(abyte0))
      byte0 = 4;
    else if (abyte0.length == 8 && validConsecutivePairs(abyte0))
      byte0 = 5;
    else if (abyte0.length == 4 && abyte0[0] / 4 == abyte0[1] / 4 && abyte0[1] / 4 == abyte0[2] / 4 && abyte0[2] / 4 == abyte0[3] / 4)
      byte0 = 6;
    else if (abyte0.length >= 3 && validNormalSeq(abyte0))
      byte0 = 1;
    else
      byte0 = -1;
    return byte0;
  }

  /**
   * An odd index must match the previous card's rank, and an even index must be exactly one rank
   * higher. For example, ranks 3,3,4,4,5,5 pass, while 3,3,5,5,6,6 fail at index 2.
   */
  private static boolean validConsecutivePairs(byte abyte0[])
  {
    for (int i = 1; i < abyte0.length; i++)
    {
      if (i % 2 == 1 && abyte0[i - 1] / 4 != abyte0[i] / 4)
        return false;
      if (i % 2 == 0 && abyte0[i - 1] / 4 != abyte0[i] / 4 - 1)
        return false;
    }

    return true;
  }

  /**
   * Every neighbour must rise by exactly one rank, and the last card may not be rank 12, so ranks
   * 10,11,12 fail. It needs at least one card; getHandType only calls it with three or more.
   */
  private static boolean validNormalSeq(byte abyte0[])
  {
    boolean flag = true;
    for (int i = 1; i < abyte0.length; i++)
      if (abyte0[i - 1] / 4 != abyte0[i] / 4 - 1)
        flag = false;

    if (abyte0[abyte0.length - 1] / 4 == 12)
      flag = false;
    return flag;
  }

  /**
   * Tells whether abyte0, of type byte0, may be played on abyte1, of type byte1; both must be
   * sorted. Same-type plays compare a top card by its whole code, so equal ranks are settled by
   * code % 4. Some other types also win, as each case lists.
   */
  public static boolean canBeat(byte abyte0[], byte byte0, byte abyte1[], byte byte1)
  {
    ensureInitialized();
    boolean flag = false;
    switch (byte1)
    {
      // When the table type is -1, any recognised type wins. It then falls into the single-card
      // tests, which can only add true.
      case -1: 
        if (byte0 != -1)
          flag = true;
        // fall through

      case 0:
        // Single 27 beats single 26 even though both are rank 6. A rank-12 single also loses to
        // types 4, 5 or 6.
        if (byte0 == 0 && abyte0[0] > abyte1[0])
          flag = true;
        if (abyte1[0] / 4 == 12 && (byte0 == 4 || byte0 == 5 || byte0 == 6))
          flag = true;
        break;

      case 2:
        // Pairs compare their higher card at index 1. A rank-12 pair also loses to types 5 or 6.
        if (byte0 == 2 && abyte0[1] > abyte1[1])
          flag = true;
        if (abyte1[0] / 4 == 12 && (byte0 == 6 || byte0 == 5))
          flag = true;
        break;

      case 3:
        if (byte0 == 3 && abyte0[2] > abyte1[2])
          flag = true;
        break;

      case 4:
        // Loses to a higher set of the same type (top card at index 5), or to any type 5 or 6.
        if (byte0 == 4 && abyte0[5] > abyte1[5] || byte0 == 6 || byte0 == 5)
          flag = true;
        break;

      case 5:
        if (byte0 == 5 && abyte0[7] > abyte1[7])
          flag = true;
        break;

      case 6:
        // Loses to a higher four of a rank (top card at index 3), or to any type 5.
        if (byte0 == 6 && abyte0[3] > abyte1[3] || byte0 == 5)
          flag = true;
        break;

      case 1:
        // Runs need equal length and a higher last card. For example, a 3-card run topped by 27
        // beats one topped by 26, but a 4-card run never beats a 3-card run.
        if (byte0 == 1 && abyte0.length == abyte1.length && abyte0[abyte0.length - 1] > abyte1[abyte1.length - 1])
          flag = true;
        break;
    }
    return flag;
  }

    public static final String[] getHandTypeNames() {
        ensureInitialized();
        return handTypeNames;
    }

    public static final void setHandTypeNames(String[] value) {
        ensureInitialized();
        handTypeNames = value;
    }

  /**
   * Called once by ensureInitialized to build the seven hand-type names.
   */
  public static void initStatics()
  {
    handTypeNames = new String[] {
      "C\u00F3c", "S\u1EA3nh", "\u0110\u00F4i", "Ba l\u00E1", "Ba \u0111\u00F4i th\u00F4ng", 
      "B\u1ED1n \u0111\u00F4i th\u00F4ng", "T\u1EE9 qu\u00FD"
    };
  }

  // Runs initStatics once; other threads wait until it has finished.
  public static void ensureInitialized()
  {
    try
    {
      // Fast path once initStatics has succeeded (state 2).
      if (initState == 2)
        return;
      // Lets code reached from initStatics on the same thread pass without blocking.
      if (initThread == Thread.currentThread())
        return;
      Class lock = ClassLoaderHelper.loadClass("game.client.WinChecker", -93, 1);
      synchronized (lock)
      {
        // Waits while another thread is inside initStatics (state 1).
        while (initState == 1)
        {
          try
          {
            lock.wait();
          }
          catch (InterruptedException e)
          {
          }
        }
        if (initState == 2)
          return;
        // State 3 means an earlier run failed; every later call throws until cleanup.
        if (initState == 3)
          throw new Exception();
        initState = 1;
        initThread = Thread.currentThread();
      }
      try
      {
        initStatics();
      }
      catch (Exception e)
      {
        initState = 3;
        e.printStackTrace();
      }
      if (initState == 3)
      {
        // Wakes the waiters so they see state 3 and throw as well.
        synchronized (lock)
        {
          initThread = null;
          lock.notifyAll();
        }
        throw new RuntimeException();
      }
      synchronized (lock)
      {
        initState = 2;
        lock.notifyAll();
      }
      ClassLoaderHelper.markInit(10, -93, 1);
      initThread = null;
    }
    catch (Throwable thrown)
    {
      // Rethrows the original Throwable unchanged, checked ones included.
      throw rethrow(thrown);
    }
  }

  // Clears all static state so the class is initialised again on next use.
  public static void cleanup()
  {
    handTypeNames = null;
    initState = 0;
    initThread = null;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  /**
   * Seven names filled by initStatics. After cleanup it stays null until the next guarded
   * call.
   */
  public static String handTypeNames[];
  /**
   * 0 not started, 1 running, 2 done, 3 failed.
   */
  public static int initState;
  public static Thread initThread;
}
