package ru.lanrivo.personalcenter.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sugar-control programme detail screen. Its layout binding and view model
 * (SugarControlProgramDetailBinding, SugarControlProgramDetailViewModel) are built, but the screen's
 * own class is lost; the built callers only ask whether it is open (the profile editor's entry event).
 */
public class SugarControlProgramDetailActivity extends AppCompatActivity {
}
