/*
 * Stand-in for skin-support (skin.support), which is not served: a view or screen that re-reads its
 * skinned resources when the skin changes.
 */
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();
}
