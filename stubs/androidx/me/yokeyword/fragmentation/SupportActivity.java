/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentationx:1.0.2), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/** The activity base class; this project uses nothing of it beyond AppCompatActivity. */
public class SupportActivity extends AppCompatActivity {
}
