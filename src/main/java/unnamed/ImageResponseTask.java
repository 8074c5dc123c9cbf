/*
 * Replays a stored image response to the listener with isImmediate set to false. A result that
 * first arrived immediately is then handled by the listener's non-immediate branch.
 */
package unnamed;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

class ImageResponseTask implements Runnable {

    final NetworkRoundImageViewImageListener listener;

    private final ImageContainer container;

    ImageResponseTask(final NetworkRoundImageViewImageListener listener, final ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        this.listener.onResponse(this.container, false);
    }

}
