package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.annotation.Nullable;

/**
 * Every operation except releaseResources takes the card as its first argument, so one delegate
 * can serve several cards. The per-card state lives with each BackgroundHost.
 */
public interface CardDelegate {
  void setMaxElevation(BackgroundHost cardView, float maxElevation);

  float getMaxElevation(BackgroundHost cardView);

  float getMinElevation(BackgroundHost cardView);

  float getRadius(BackgroundHost cardView);

  void releaseResources();

  void setElevation(BackgroundHost cardView, float elevation);

  float getElevation(BackgroundHost cardView);

  void updatePadding(BackgroundHost cardView);

  void setRadius(BackgroundHost cardView, float radius);

  void setBackgroundColor(BackgroundHost cardView, @Nullable ColorStateList color);

  ColorStateList getBackgroundColor(BackgroundHost cardView);
  
  void initialize(
      BackgroundHost cardView,
      Context context,
      ColorStateList backgroundColor,
      float radius,
      float elevation,
      float maxElevation);
  
  void initializeShadow(BackgroundHost cardView);
  
  void refreshBackground(BackgroundHost cardView);
  
  float getShadowRadius(BackgroundHost cardView);
}
