/*
 * Tien Len round rules on byte card codes (rank = code / 4, 0 to 12), the core twin of the client
 * WinChecker.isSpecialHand. It has no static state of its own.
 */
package game.core;

import java.util.Vector;

public final class RoomRules
{

  /**
   * Reads the card of each ScoreEntry and needs at least 13 of them, sorted ascending. It returns
   * true on the first of five hand shapes that matches (four 3s only when flag is true).
   */
  public static boolean isSpecialHand(Vector v1, boolean flag)
  {
    byte abyte0[] = new byte[v1.size()];
    for (int j = 0; j < abyte0.length; j++)
      abyte0[j] = ((ScoreEntry)v1.elementAt(j)).card;
    // Four rank-12 cards in positions 9 to 12.
    int k;
    for (k = 9; k < 13 && abyte0[k] / 4 == 12; k++);
    if (k == 13)
      return true;
    // Four rank-0 cards in positions 0 to 3.
    int l;
    for (l = 0; l < 4 && abyte0[l] / 4 == 0; l++);
    if (l == 4 && flag)
      return true;
    // Eleven one-rank steps below rank 12 (a run to the ace).
    int i1 = 0;
    for (int j1 = 0; j1 < 12; j1++)
      if (abyte0[j1] / 4 == abyte0[j1 + 1] / 4 - 1 && abyte0[j1 + 1] / 4 != 12)
        i1++;
      else if (abyte0[j1] / 4 != abyte0[j1 + 1] / 4)
        break;
    if (i1 >= 11)
      return true;
    // Six pairs.
    int k1 = 0;
    for (int l1 = 0; l1 < 12; l1++)
      if (abyte0[l1] / 4 == abyte0[l1 + 1] / 4)
      {
        k1++;
        l1++;
      }
    if (k1 >= 6)
      return true;
    // Five pairs on consecutive ranks.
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

  public static void cleanup()
  {
  }
}
