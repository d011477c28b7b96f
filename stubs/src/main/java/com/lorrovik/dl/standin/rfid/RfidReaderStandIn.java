// Stand-in for an RFID reader (a device, not part of the code): a local socket server speaking the
// sentences the client's Bibliotheca scanner writes and its parser reads.
package com.lorrovik.dl.standin.rfid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sentences are {@code <CHR1>COMMAND<CHR2>param...<CR>}. On connect the reader greets with RFID10.
 * RESEND is answered with RESEND and a Tag report per material on the reader; PROGRAM writes the
 * material to the tags on the reader when their number is the set size, else answers ERROR;
 * SETCHECKOUTSTATE sets the security of a material on the reader and repeats it. The tags lying on
 * the reader are set with {@link #placeTags}.
 */
public final class RfidReaderStandIn implements AutoCloseable {
    static final char START = '\u0001';
    static final char SEPARATOR = '\u0002';
    static final char END = '\r';
    /** Within an answer: where the reader's own tag reports start. */
    static final char REPORTS = '\u0000';

    private final ServerSocket server;
    private final List<Tag> tags = new ArrayList<>();

    /** A tag on the reader: the material written to it (null when blank) and its security state. */
    public record Tag(String material, String securityState) {
    }

    public RfidReaderStandIn() throws IOException {
        this(0);
    }

    /** A reader listening on the given local port (0: any free port). */
    public RfidReaderStandIn(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "rfid-reader-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Runs a reader for the running client on the port given (default 4001), with the materials given lying on it. */
    public static void main(String[] args) throws IOException, InterruptedException {
        RfidReaderStandIn reader = new RfidReaderStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 4001);
        reader.placeTags(java.util.Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println("RFID reader stand-in on localhost:" + reader.port());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Lays tags on the reader: null for a blank tag, else a tag already holding that material. */
    public synchronized void placeTags(String... materials) {
        tags.clear();
        for (String material : materials) {
            tags.add(new Tag(material, null));
        }
    }

    public synchronized List<Tag> tags() {
        return List.copyOf(tags);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> serve(socket), "rfid-reader-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            write(out, sentence("RFID10"));
            StringBuilder data = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                if (c == END && data.indexOf(String.valueOf(START)) < 0) {
                    data.setLength(0); // a sentence may end with two CRs
                } else if (c == END) {
                    // the tag reports follow the acknowledgement as a message of their own
                    String[] messages = answer(data.toString()).split(String.valueOf(REPORTS), -1);
                    write(out, messages[0]);
                    if (messages.length > 1 && !messages[1].isEmpty()) {
                        Thread.sleep(100);
                        write(out, messages[1]);
                    }
                    data.setLength(0);
                } else if (c != '\n') {
                    data.append((char) c);
                }
            }
        } catch (IOException | InterruptedException closed) {
            // the client went away
        }
    }

    synchronized String answer(String received) {
        String[] parts = received.substring(received.indexOf(START) + 1).split(String.valueOf(SEPARATOR), -1);
        switch (parts[0]) {
            case "RESEND" -> {
                StringBuilder reply = new StringBuilder(sentence("RESEND")).append(REPORTS);
                tags.stream().filter(t -> t.material() != null).map(Tag::material).distinct()
                    .forEach(m -> reply.append(sentence("Tag", "Firsttime new complete", "Item", m)));
                return reply.toString();
            }
            case "PROGRAM" -> {
                if (tags.isEmpty()) {
                    return sentence("ERROR", "No tags on reader");
                }
                if (parts.length < 3 || !String.valueOf(tags.size()).equals(parts[2])) {
                    return sentence("ERROR", "Mismatch between requested number of tags and found number of tags");
                }
                tags.replaceAll(t -> new Tag(parts[1], t.securityState()));
                return sentence("PROGRAM", parts[1], parts[2]);
            }
            case "SETCHECKOUTSTATE" -> {
                if (parts.length < 3 || tags.stream().noneMatch(t -> parts[1].equals(t.material()))) {
                    return sentence("ERROR", "Material not on reader");
                }
                tags.replaceAll(t -> parts[1].equals(t.material()) ? new Tag(t.material(), parts[2]) : t);
                return sentence("SETCHECKOUTSTATE", parts[1], parts[2]);
            }
            default -> {
                return sentence("ERROR", "Unknown command " + parts[0]);
            }
        }
    }

    private static String sentence(String command, String... params) {
        StringBuilder sentence = new StringBuilder().append(START).append(command);
        for (String param : params) {
            sentence.append(SEPARATOR).append(param);
        }
        return sentence.append(END).toString();
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
