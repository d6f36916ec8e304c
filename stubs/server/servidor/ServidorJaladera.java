// Stand-in for the lookup server (getnumjal.php on URL A), which can't be had: it looks the
// number p up in its own table file, lines "number;desc;prim;seg", and answers in the format that
// ServerResponses reads. Start: java stubs/server/servidor/ServidorJaladera.java [port] [table]
package servidor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ServidorJaladera {

    public static void main(String[] args) throws IOException {
        iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : "stubs/server/tabla.txt");
    }

    public static HttpServer iniciar(int puerto, String tabla) throws IOException {
        Map<String, String> filas = new HashMap<>();
        for (String linea : Files.readAllLines(Paths.get(tabla), StandardCharsets.UTF_8)) {
            String[] campos = linea.split(";", 2);
            if (campos.length == 2)
                filas.put(campos[0].trim(), campos[1].trim());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        server.createContext("/getnumjal.php", intercambio -> {
            String p = "";
            for (String par : String.valueOf(intercambio.getRequestURI().getRawQuery()).split("&"))
                if (par.startsWith("p="))
                    p = par.substring(2);
            String fila = filas.get(p);
            String respuesta = fila != null ? "OK|" + fila + "||"
                    : "NO||Numero no encontrado|El numero " + p + " no esta en la tabla.";
            byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
            intercambio.sendResponseHeaders(200, cuerpo.length);
            try (OutputStream out = intercambio.getResponseBody()) {
                out.write(cuerpo);
            }
        });
        server.start();
        return server;
    }
}
