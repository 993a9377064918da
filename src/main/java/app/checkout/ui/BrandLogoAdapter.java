/*
 * Supplies one logo row per brand code to a RecyclerView. G inflates each row and wraps it in a
 * LogoViewHolder, which finds the image and spinner views once. E fills a row by fetching the
 * bitmap for the code at that position and its display name. n returns the array length as the row
 * count, so each position passed to E indexes brandCodes directly.
 */
package app.checkout.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ax.AppResources;

import com.oppwa.mobile.connect.checkout.dialog.i_2;

public class BrandLogoAdapter extends RecyclerView.h_2<BrandLogoAdapter.LogoViewHolder> {

  public final String[] brandCodes;
  public final Context context;

  public BrandLogoAdapter(Context context, String[] brandCodes) {
    this.brandCodes = brandCodes;
    this.context = context;
  }

  @NonNull
  @Override
  public LogoViewHolder G(@NonNull ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(context).inflate(AppResources.UiLayoutIds.G1, parent, false);

    return new LogoViewHolder(view);
  }

  @Override
  public void E(@NonNull LogoViewHolder holder, int position) {
    // The spinner is set visible again on every bind, so a reused row that last showed a logo does
    // not keep it hidden while a null bitmap comes back.
    holder.progressView.setVisibility(View.VISIBLE);

    String brandCode = brandCodes[position];
    Bitmap logoBitmap = i_2.c(context).j(brandCode);
    // The brand code doubles as the name of the string resource used as the logo's accessibility
    // description.
    String brandName = ResourceUtils.getStringByName(context, brandCode);

    // A null bitmap leaves the spinner showing and clears the image view.
    if (logoBitmap != null) {
      // Show the logo when a not null bitmap is returned
      holder.progressView.setVisibility(View.GONE);
      holder.logoView.setImageBitmap(logoBitmap);
      holder.logoView.setContentDescription(brandName);
    } else {
      holder.logoView.setImageDrawable(null);
      holder.logoView.setContentDescription(null);
    }
  }

  @Override
  public int n() {
    return brandCodes.length;
  }

  public static class LogoViewHolder extends RecyclerView.h0_2 {

    public ImageView logoView;
    public ProgressBar progressView;

    public LogoViewHolder(View itemView) {
      super(itemView);

      logoView = itemView.findViewById(AppResources.ViewIds.T3);
      progressView = itemView.findViewById(AppResources.ViewIds.V4);
    }
  }
}
