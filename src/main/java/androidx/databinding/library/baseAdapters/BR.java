package androidx.databinding.library.baseAdapters;

/**
 * Variable ids of the base adapters module; a normal Android build generates it.
 */
public class BR {
  public static final int _all = 0;

  /** The same id as com.cyvenor.newbee.BR.albumInfo: every module's BR shares the app-wide ids. */
  public static final int albumInfo = 11;
}
