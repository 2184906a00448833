// Tien Len rules: special hands (both builds), sorting, hand types and beating.
package game;

import static game.client.WinChecker.*;
import static org.junit.Assert.*;

import game.client.MoveRecord;
import game.core.RoomRules;
import game.core.ScoreEntry;
import java.util.Vector;
import org.junit.Test;

public class RulesTest {
    /**
     * These are seven 13-card hands in card codes. FLAG and SPECIAL give, hand by hand, the flag
     * passed to isSpecialHand and the expected answer. Hands 1 and 2 hold the same cards and are
     * special only with the flag set.
     */
    static final int[][] HANDS = {
        {0, 4, 8, 12, 16, 20, 24, 28, 32, 48, 49, 50, 51},
        {0, 1, 2, 3, 4, 8, 12, 16, 20, 24, 28, 32, 36},
        {0, 1, 2, 3, 4, 8, 12, 16, 20, 24, 28, 32, 36},
        {0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 51},
        {0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 48},
        {0, 1, 4, 5, 8, 9, 12, 13, 16, 17, 24, 32, 40},
        {0, 1, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48}};
    static final boolean[] FLAG = {false, true, false, false, false, false, false};
    static final boolean[] SPECIAL = {true, true, false, true, true, true, false};

    /**
     * Each int is cast to a byte. The codes used here all lie from 0 to 51.
     */
    static byte[] c(int... k) {
        byte[] b = new byte[k.length];
        for (int i = 0; i < k.length; i++) b[i] = (byte) k[i];
        return b;
    }

    /**
     * The first hand is the one that must beat the second. For example, single 27 beats single 26,
     * but not the other way round.
     */
    static boolean beat(byte[] a, byte[] b) {
        return canBeat(a, getHandType(a), b, getHandType(b));
    }

    @Test
    public void specialHandsInBothBuilds() {
        // Each card goes into both a core ScoreEntry and a client MoveRecord, so both builds judge
        // identical hands.
        for (int i = 0; i < HANDS.length; i++) {
            Vector<ScoreEntry> core = new Vector<>();
            Vector<MoveRecord> client = new Vector<>();
            for (int k : HANDS[i]) {
                ScoreEntry e = new ScoreEntry();
                MoveRecord m = new MoveRecord();
                e.card = m.card = (byte) k;
                core.addElement(e);
                client.addElement(m);
            }
            assertEquals("core " + i, SPECIAL[i], RoomRules.isSpecialHand(core, FLAG[i]));
            assertEquals("client " + i, SPECIAL[i], isSpecialHand(client, FLAG[i]));
        }
    }

    @Test
    public void sortByCode() {
        // Sorting goes by code alone. Codes divide by 4 into ranks, as the hand-type sets show, so
        // 8 and 9 share a rank.
        byte[] b = c(51, 9, 0, 8, 4);
        sortCards(b);
        assertArrayEquals(c(0, 4, 8, 9, 51), b);
    }

    @Test
    public void handTypes() {
        int[][] sets = {{5}, {4, 7}, {4, 5, 6}, {0, 1, 4, 5, 8, 9}, {0, 1, 4, 5, 8, 9, 12, 13},
            {8, 9, 10, 11}, {0, 4, 8}, {40, 44, 48}, {0, 8}, {0, 1, 8, 9, 12, 13}};
        // The types are 0 single, 2 pair, 3 triple, 4 three pairs in sequence, 5 four pairs in
        // sequence, 6 four of a kind, 1 straight and -1 no hand. A run reaching rank 12 (codes 48
        // to 51) is no straight, and {0, 8} is no pair. {0, 1, 8, 9, 12, 13} skips rank 1.
        int[] types = {0, 2, 3, 4, 5, 6, 1, -1, -1, -1};
        for (int i = 0; i < sets.length; i++)
            assertEquals("set " + i, types[i], getHandType(c(sets[i])));
    }

    @Test
    public void canBeatRules() {
        // A valid single beats a hand that is no hand, and a hand that is no hand beats nothing.
        assertTrue(beat(c(0), c(0, 8)));
        assertFalse(beat(c(0, 8), c(0, 8)));
        // Between singles of one rank, the higher code wins.
        assertTrue(beat(c(27), c(26)));
        assertFalse(beat(c(26), c(27)));
        // Pair sequences and four of a kind beat cards of rank 12. Three pairs beat a single 2,
        // and four of a kind beats a pair of 2s and three pairs. Four pairs beat four of a kind,
        // but not the reverse.
        assertTrue(beat(c(0, 1, 4, 5, 8, 9), c(48)));
        assertTrue(beat(c(4, 7), c(5, 6)));
        assertTrue(beat(c(0, 1, 2, 3), c(48, 49)));
        assertTrue(beat(c(8, 9, 10), c(4, 5, 6)));
        assertTrue(beat(c(4, 5, 8, 9, 12, 13), c(0, 1, 4, 5, 8, 9)));
        assertTrue(beat(c(0, 1, 2, 3), c(4, 5, 8, 9, 12, 13)));
        assertTrue(beat(c(4, 5, 8, 9, 12, 13, 16, 17), c(0, 1, 4, 5, 8, 9, 12, 13)));
        assertFalse(beat(c(8, 9, 10, 11), c(0, 1, 4, 5, 8, 9, 12, 13)));
        assertTrue(beat(c(8, 9, 10, 11), c(4, 5, 6, 7)));
        assertTrue(beat(c(0, 1, 4, 5, 8, 9, 12, 13), c(4, 5, 6, 7)));
        // A straight of the same length with a higher top beats it, but a longer straight does
        // not.
        assertTrue(beat(c(4, 8, 13), c(0, 4, 8)));
        assertFalse(beat(c(4, 8, 12, 16), c(0, 4, 8)));
    }
}
