package androidx.databinding.library.baseAdapters;

/**
 * Variable ids of the base adapters module; a normal Android build generates it.
 */
public class BR {
  public static final int _all = 0;
}
