package app.lib.sys;

import java.util.Random;

/**
 * Randomizer class.
 */
public class Randomizer {

  /** This class instance */
  private static volatile Randomizer instance;

  /** Internal random generator */
  private Random random = null;

  /** ----------------------------------------------------------------------- */
  /**                            Randomizer Creation                          */
  /** ----------------------------------------------------------------------- */

  /**
   * Private constructor.
   */
  private Randomizer() {
    initRandom();
  }

  /**
   * Returns this class instance. The instance will be created on demand.
   */
  public static Randomizer getInstance() {
    Randomizer result;
    if (instance != null) {
      result = instance;
    }
    else {
      // The lock is taken only while no instance exists; creation happens inside it.
      synchronized (Randomizer.class) {
        if (instance != null) {
          result = instance;
        }
        else {
          instance = new Randomizer();
          result = instance;
        }
      }
    }

    return result;
  }

  /** ----------------------------------------------------------------------- */
  /*                              Randomizer Access                              */
  /** ----------------------------------------------------------------------- */

  /**
   * Returns a random integer value.
   */
  public int nextInt() {
    // Covers the full int range, negative values included. The single Random is shared by all
    // callers; java.util.Random is thread-safe.
    return random.nextInt();
  }

  /** ----------------------------------------------------------------------- */
  /*                        Randomizer Debugging                              */
  /** ----------------------------------------------------------------------- */

  /**
   * See also superclass.
   */
  @Override
  public String toString() {
    return "Randomizer(" + this.getClass().getName() + ")";
  }

  /** ----------------------------------------------------------------------- */
  /*                          Randomizer Utilities                             */
  /** ----------------------------------------------------------------------- */

  /**
   * Initialization of the base.
   */
  private void initRandom() {
    // Seeded from nanoTime, so sequences differ between runs and cannot be reproduced.
    random = new Random(System.nanoTime());
  }

}
