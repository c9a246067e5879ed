package ru.lanrivo.personalcenter.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Nullable3;

/**
 * This class only forwards onCreate and sets no layout of its own.
 */
public class PersonalCenterActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable3 Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
