package editor.free.ephoto.vn.ephoto.ui.model.event;

/**
 * EventBus event: something the effect preview shows has changed, so the preview widget
 * refreshes. It carries nothing.
 */
public class GenerateImageEvent {
}
