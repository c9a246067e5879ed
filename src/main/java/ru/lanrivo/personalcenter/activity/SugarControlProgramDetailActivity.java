package ru.lanrivo.personalcenter.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sugar-control programme detail screen. Its layout binding and view model
 * (SugarControlProgramDetailBinding, SugarControlProgramDetailViewModel) still wait in pending/;
 * the built callers only ask whether it is open (the profile editor's entry event).
 */
public class SugarControlProgramDetailActivity extends AppCompatActivity {
}
