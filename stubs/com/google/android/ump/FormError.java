// Stand-in for Google's User Messaging Platform (consent), which no registry here serves.
package com.google.android.ump;

public class FormError {
}
