/*
 * An activity whose onCreate only calls the superclass, so it sets no layout and shows no content
 * of its own.
 */
package ru.lanrivo.personalcenter.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class PersonalCenterActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
