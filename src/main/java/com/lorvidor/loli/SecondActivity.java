/*
 * Declares an activity with no members, so it behaves exactly like AppCompatActivity.
 */
package com.lorvidor.loli;

import androidx.appcompat.app.AppCompatActivity;

public class SecondActivity  extends AppCompatActivity {
}
