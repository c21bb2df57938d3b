/*
 * An empty AppCompatActivity that adds no behaviour of its own.
 */
package com.velvoria.loli;

import androidx.appcompat.app.AppCompatActivity;

public class SecondActivity extends AppCompatActivity {
}
