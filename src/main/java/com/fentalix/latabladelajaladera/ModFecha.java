package com.fentalix.latabladelajaladera;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates and texts. */
public class ModFecha {

    /** Today as yyyy-MM-dd. */
    public String getFecActIng() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Today as d/M/yyyy. */
    public String getFecActEsp() {
        return new SimpleDateFormat("d/M/yyyy", Locale.US).format(new Date());
    }

    public int getTextIntVal(String texto) {
        return Integer.parseInt(texto.trim());
    }

    /** The address with its spaces encoded. */
    public String getStrUrl(String url) {
        return url.trim().replace(" ", "%20");
    }
}
