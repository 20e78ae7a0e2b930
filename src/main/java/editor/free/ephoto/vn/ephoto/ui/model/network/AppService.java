package editor.free.ephoto.vn.ephoto.ui.model.network;

/**
 * interface api
 */
public interface AppService {
}
