/*
 * Fills the notify page with weather and pushed picks. loadData starts two independent requests,
 * one for the location and one for the notify picks. updateLocation shows a location's city and
 * chains a weather request by its woeid, and setWeather draws the result. The package-visible
 * fields hold data the page shows, including the icon URL prefix for the current weather icon and
 * the path lists behind PicAdapter. onCreateView must run before loadData, since the request paths
 * write into views it finds.
 */
package com.bp.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.g.network.LocationRequest;
import com.bp.g.network.NotifyRequest;
import com.bp.g.network.WeatherRequest;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.APPCommModel;
import com.bp.launcher.model.IconModel;
import com.bp.launcher.model.weather.Forecast;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.launcher.model.weather.Weather;
import com.bp.model.WallpaperModel;
import com.bp.net.RequestBuilder;
import com.bp.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The notify page on the launcher's left page: the weather of the user's place (location, then
 * weather) and the pushed app, wallpaper and icon picks.
 */
public class NotifyFragment extends Fragment implements View.OnClickListener {
    static final String TAG = "NotifyFragment";

    /**
     * Kept as a View and cast to TextView in updateLocation; it is also the tap target for asking
     * for the location again.
     */
    View locationView;

    /**
     * setWeather reads this prefix when it builds the current weather icon's URL.
     */
    String iconUrlPrefix;

    List<APPCommModel> appModels;

    List<WallpaperModel> wallpaperModels;

    List<IconModel> iconModels;

    String previewPath;

    ImageView previewView;

    /**
     * Both path lists start empty, so the strip shows nothing until they are filled; PicAdapter
     * reads wallpaperPaths first, then appPaths.
     */
    List<String> wallpaperPaths = new ArrayList<>();

    List<String> appPaths = new ArrayList<>();

    /**
     * Created with the fragment, so it exists before the view does and can be refreshed by
     * reference.
     */
    PicAdapter adapter = new PicAdapter();

    private View loadingView;

    private ImageView weatherIconView;

    private TextView temperatureView;

    private LinearLayout forecastLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify, container, false);
        locationView = view.findViewById(R.id.tv_location);
        // The location text doubles as a retry button, and requestLocation makes it unclickable
        // while a request is asked.
        locationView.setOnClickListener(this);
        loadingView = view.findViewById(R.id.pb_weather);
        weatherIconView = view.findViewById(R.id.iv_weather);
        temperatureView = view.findViewById(R.id.tv_temperature);
        forecastLayout = view.findViewById(R.id.ll_forecast);
        previewView = view.findViewById(R.id.iv_icon_preview);
        RecyclerView picsView = view.findViewById(R.id.rv_notify_pics);
        picsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        picsView.setAdapter(adapter);
        return view;
    }

    public void loadData() {
        // The location and notify requests run side by side; neither waits for the other.
        requestLocation();
        new NotifyRequest().request(new NotifyCallback(this));
    }

    void requestLocation() {
        // The spinner shows and repeated taps are blocked before the request goes out.
        setLoadingState(true);
        locationView.setClickable(false);
        new LocationRequest().request(new LocationCallback(this));
    }

    // A tap on the location asks for it again.
    @Override
    public void onClick(View view) {
        requestLocation();
    }

    void updateLocation(LocationModel model) {
        ((TextView) locationView).setText(model.city);
        // The weather service is asked by the location's woeid, sent as a string parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put("woeid", model.woeid);
        RequestBuilder request = new WeatherRequest();
        request.setParams(params);
        request.request(new WeatherCallback(this));
    }

    void setLoadingState(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The left page hears that loading ended only when loading stops and the host is
        // HomeActivity; in any other host the call is skipped.
        if (!loading && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getLeftPage().onLoadFinished();
        }
    }

    void setWeather(Weather weather) {
        // The spinner is hidden even for a null weather, so a failed lookup still ends the loading
        // state.
        setLoadingState(false);
        if (weather == null) {
            return;
        }
        // weather_now is formatted with the temperature first and the description text second.
        temperatureView.setText(getString(R.string.weather_now, weather.temp, weather.text));
        // The current icon comes from the location's prefix, by the forecast's rule.
        Forecast now = new Forecast();
        now.code = weather.code;
        now.iconPrefix = iconUrlPrefix;
        ImageLoader.loadImage(weatherIconView, now.getIconUrl());
        // Old rows are cleared before the null check, so a missing forecast leaves the list empty
        // rather than stale.
        forecastLayout.removeAllViews();
        if (weather.forecast == null) {
            return;
        }
        for (Forecast forecast : weather.forecast) {
            // Inflated against forecastLayout without attaching, so addView below adds it once,
            // with the parent's layout params.
            View row = getLayoutInflater().inflate(R.layout.item_forecast, forecastLayout, false);
            ((TextView) row.findViewById(R.id.tv_forecast)).setText(getString(R.string.weather_forecast, forecast.day, forecast.low, forecast.high));
            ImageLoader.loadImage((ImageView) row.findViewById(R.id.iv_forecast), forecast.getIconUrl());
            forecastLayout.addView(row);
        }
    }

    // The large previews: wallpapers first, then apps.
    class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // For example, 3 wallpapers and 2 apps give 5 cells: positions 0 to 2 are wallpapers
            // and 3 to 4 are apps.
            return wallpaperPaths.size() + appPaths.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each cell is a square of notify_pic_size, and its image is cropped to fill it.
            int size = getResources().getDimensionPixelSize(R.dimen.notify_pic_size);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int wallpapers = wallpaperPaths.size();
            // With 3 wallpapers, position 4 reads appPaths at index 1.
            String path = position < wallpapers ? wallpaperPaths.get(position) : appPaths.get(position - wallpapers);
            ImageLoader.loadImage((ImageView) holder.itemView, path);
        }
    }
}
