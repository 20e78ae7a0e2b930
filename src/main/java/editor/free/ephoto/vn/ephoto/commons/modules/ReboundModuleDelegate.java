/*
 * Receives every click that ReboundModule's onClick forwards.
 */
package editor.free.ephoto.vn.ephoto.commons.modules;

/**
 * Told by ReboundModule when a press on the attached view is released.
 */
public interface ReboundModuleDelegate {
    void onRebound();
}
