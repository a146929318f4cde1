/*
 * Named MutableLiveData type with no behavior of its own.
 */
package app.signin;

import androidx.lifecycle.MutableLiveData;

public class ResultLiveData extends MutableLiveData {
}
