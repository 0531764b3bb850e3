/*
 * Plain data holder with public fields: a list of path strings and an error text.
 */
package com.quarinex.materiallibrary;

import java.util.List;

public class MaterialDownloadResult {
    public List<String> paths;
    public String errorMessage;
}
