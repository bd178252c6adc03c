/*
 * Callback contract for a Glide load: one method reports a failure with its exception, and the
 * other reports a ready resource with its data source. Both receive the model, the target and
 * whether the resource is the first one.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener<R> {
   boolean onLoadFailed(GlideException exception, Object model, Target<R> target, boolean isFirstResource);

   boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
