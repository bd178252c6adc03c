package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.HashMap;
import java.util.List;

/**
 * Pages of a banner pager (dashboard, wallet, referral): one banner image per page; a tap logs the
 * banner click and runs the banner's action.
 */
public class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.BannerViewHolder> {
    public final Activity activity;
    public final List<Banner> banners;

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.banner_image);
        }
    }

    public BannerPagerAdapter(Activity activity, List<Banner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_page, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        final Banner banner = banners.get(position);
        ImageLoader.getInstance().loadImage(activity, AppUtils.resolveUrl(banner.getImageUrl()), holder.bannerImage);
        holder.itemView.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("un", PreferenceManagerApp.getUserName());
            payload.put("uid", PreferenceManagerApp.getUid());
            payload.put("packageName", "in.ludo.ninja");
            payload.put("bannerName", banner.getTitle() != null ? banner.getTitle() : banner.getId());
            payload.put("bannerLocation", activity.getClass().getSimpleName());
            AnalyticsSdk.getInstance().getClient(activity).pushEvent(AnalyticsSdk.getInstance().bannerClickEvent, payload);
            if (banner.getAction() != null) {
                new ActionHandler(activity, banner.getAction()).handleAction();
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }
}
