/*
 * Static shop state: an item count, two five-slot int arrays, gold and gems. The getters, setters
 * and constructor all go through initClass first, and on first use it allocates both arrays and
 * marks the class done. cleanup nulls the arrays and sets the state back to 0, so the next
 * access allocates them again.
 */
package game.core;

import cleanup.ClassLoaderHelper;

public final class ShopData
{

    public static int itemCount;
    /**
     * Length 5 after staticInit; null before it runs and after cleanup.
     */
    public static int slotIds[];
    public static int slotValues[];
    public static int gold;
    public static int gems;
    /**
     * 0 not started, 1 running, 2 done, 3 failed; waiting and state changes to 2 or 3 happen under
     * the Class lock loaded in initClass.
     */
    public static int initState;
    public static Thread initThread;

    public ShopData()
    {
        initClass();
    }

    public static final int getItemCount()
    {
        initClass();
        return itemCount;
    }

    public static final void setItemCount(int i)
    {
        initClass();
        itemCount = i;
    }

    /**
     * Returns the live array, so writes through it change shop state directly.
     */
    public static final int[] getSlotIds()
    {
        initClass();
        return slotIds;
    }

    public static final void setSlotIds(int ai[])
    {
        initClass();
        slotIds = ai;
    }

    public static final int[] getSlotValues()
    {
        initClass();
        return slotValues;
    }

    public static final void setSlotValues(int ai[])
    {
        initClass();
        slotValues = ai;
    }

    public static final int getGold()
    {
        initClass();
        return gold;
    }

    public static final void setGold(int i)
    {
        initClass();
        gold = i;
    }

    public static final int getGems()
    {
        initClass();
        return gems;
    }

    public static final void setGems(int i)
    {
        initClass();
        gems = i;
    }

    public static void staticInit()
    {
        slotIds = new int[5];
        slotValues = new int[5];
    }

    // Runs the static initializer once; other threads wait while it is running.
    public static void initClass()
    {
        try
        {
            if(initState == 2)
                return;
            // A call from the thread already running staticInit returns at once.
            if(initThread == Thread.currentThread())
                return;
            Class lock = ClassLoaderHelper.loadClass("game.core.ShopData", -93, 0);
            synchronized(lock)
            {
                while(initState == 1)
                {
                    try
                    {
                        lock.wait();
                    }
                    catch(InterruptedException interruptedexception) { }
                }
                if(initState == 2)
                    return;
                // Once staticInit has failed, every later call throws.
                if(initState == 3)
                    throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try
            {
                staticInit();
            }
            catch(Exception exception)
            {
                initState = 3;
                exception.printStackTrace();
            }
            // Waiters are woken before the throw, so they observe state 3 and throw as well.
            if(initState == 3)
            {
                synchronized(lock)
                {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            // Waiting threads proceed only after state 2 is set under the lock.
            synchronized(lock)
            {
                initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInit(35, -93, 0);
            initThread = null;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    public static void cleanup()
    {
        itemCount = 0;
        slotIds = null;
        slotValues = null;
        gold = 0;
        gems = 0;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

}
