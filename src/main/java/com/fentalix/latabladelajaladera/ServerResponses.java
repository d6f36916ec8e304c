package com.fentalix.latabladelajaladera;

import android.content.Context;

/**
 * The lookup server's reply, one line of four fields split by '|': the answer ("OK" or not), the
 * record "desc;prim;seg", and the title and text of a refusal.
 * Example: "OK|Caballo;33;51||" or "NO||Numero no encontrado|El numero 57 no esta en la tabla."
 */
public class ServerResponses {

    String[] campos;

    public ServerResponses(String texto, Context context) {
        campos = (texto.trim() + "|||").split("\\|", -1);
    }

    public String getResp() {
        return campos[0];
    }

    public String getIdRec() {
        return campos[1];
    }

    public String getSmsResp() {
        return campos[2];
    }

    public String getMsg() {
        return campos[3];
    }
}
