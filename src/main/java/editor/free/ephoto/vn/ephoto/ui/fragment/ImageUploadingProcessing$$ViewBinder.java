/*
 * Looks up the six views that ImageUploadingProcessing needs in the given source by id and assigns
 * them to the fragment's fields. unbind clears the same six fields, so the fragment holds no views
 * after its layout goes.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import flepsik.github.com.progress_ring.ProgressRingView;

import vn.ephoto.valentine.frame.R;

public class ImageUploadingProcessing$$ViewBinder<T extends ImageUploadingProcessing> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent, so every
		// one of these views has to exist in the layout. castView converts a view to the field's
		// declared type.
		view = finder.findRequiredView(source, R.id.retryButton, "field 'mRetryButton'");
		target.mRetryButton = view;
		view = finder.findRequiredView(source, R.id.textDes, "field 'mTextDes'");
		target.mTextDes = finder.castView(view, R.id.textDes, "field 'mTextDes'");
		view = finder.findRequiredView(source, R.id.layoutAdmobNativeWidget, "field 'mLayoutAdmobNative'");
		target.mLayoutAdmobNative = view;
		view = finder.findRequiredView(source, R.id.circleProcess, "field 'mProgressRing'");
		target.mProgressRing = finder.castView(view, R.id.circleProcess, "field 'mProgressRing'");
		view = finder.findRequiredView(source, R.id.processText, "field 'mProcessText'");
		target.mProcessText = finder.castView(view, R.id.processText, "field 'mProcessText'");
		view = finder.findRequiredView(source, R.id.layoutProcess, "field 'mLayoutProcess'");
		target.mLayoutProcess = view;
	}

	@Override
	public void unbind(T target) {
		target.mRetryButton = null;
		target.mTextDes = null;
		target.mLayoutAdmobNative = null;
		target.mProgressRing = null;
		target.mProcessText = null;
		target.mLayoutProcess = null;
	}
}
