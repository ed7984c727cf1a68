/*
 * Base for EPG source protocols, providing shared helpers: per-source key-value storage,
 * downloading a URL over HTTP, HTTPS or FTP into a temp file, copying the current tar entry to a
 * temp file, and MD5 hashing a file. Checked I/O and lookup failures are rethrown wrapped in
 * RuntimeException. Temp files share one prefix and suffix and are not deleted here, so the caller
 * owns them. The storage factory is set by setter injection, so getKeyValueStorage works only
 * after the container has called it.
 */
package ru.elrinex.middleware.epg.protocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.DigestUtils;

import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.util.storage.KeyValueStorage;
import ru.elrinex.middleware.util.storage.KeyValueStorageFactory;

public abstract class AbstractEpgSourceProtocol implements EpgSourceProtocol {

    private static final Logger logger = LogManager.getLogger();

    /**
     * The storage module name is this prefix plus the source id; source 7 maps to
     * "epg-protocol-7", which keeps each source's stored keys apart.
     */
    public final static String KEY_VALUE_STORAGE_PREFIX = "epg-protocol-";
    private final static String TEMP_FILE_PREFIX = "tms-epg-protocol-";
    private final static String TEMP_FILE_SUFFIX = ".tmp";

    private KeyValueStorageFactory keyValueStorageFactory;

    @Autowired
    public void setKeyValueStorageFactory(KeyValueStorageFactory keyValueStorageFactory) {
        this.keyValueStorageFactory = keyValueStorageFactory;
    }

    protected KeyValueStorage getKeyValueStorage(EpgSource epgSource) {
        return keyValueStorageFactory.getForModule(KEY_VALUE_STORAGE_PREFIX + epgSource.getId());
    }

    /**
     * Dispatches on the URL scheme; a malformed URL comes back as a RuntimeException wrapping the
     * MalformedURLException, and any other scheme throws IllegalArgumentException.
     */
    protected File downloadFile(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        switch (url.getProtocol()) {
            case "http":
            case "https":
                return downloadFileByHTTP(url);

            case "ftp":
                return downloadFileByFTP(url);

            default:
                throw new IllegalArgumentException("Unknown protocol: " + url.getProtocol() + " in URL: " + urlString);
        }
    }

    /**
     * Copies only the entry the stream is already positioned on, so the caller must have advanced
     * the stream to an entry first; a directory entry yields null and creates no file.
     */
    protected File getFileFromTarArchive(TarArchiveInputStream tarArchiveInputStream) {
        ArchiveEntry entry = tarArchiveInputStream.getCurrentEntry();
        if (entry.isDirectory())
            return null;

        try {
            File tempFile = File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX);
            try (FileOutputStream fout = new FileOutputStream(tempFile)) {
                final byte[] buffer = new byte[8192];
                int n = 0;
                // On a tar stream, read returns -1 at the end of the current entry's data, so only
                // that entry's bytes are copied.
                while (-1 != (n = tarArchiveInputStream.read(buffer)))
                    fout.write(buffer, 0, n);
            }
            return tempFile;

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the lowercase 32-character hex MD5 that DigestUtils computes from the file's bytes.
     */
    protected String getHash(File file) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            try (InputStream inputStream = new FileInputStream(file);
                 DigestInputStream digestStream = new DigestInputStream(inputStream, md5)) {
                return DigestUtils.md5DigestAsHex(digestStream);
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    private File downloadFileByFTP(URL url) {
        File tempFile = null;
        FTPClient ftp = new FTPClient();
        FTPClientConfig config = new FTPClientConfig();

        ftp.configure(config);

        try {
            // URL.getPort() returns -1 when the URL has no port, so the standard FTP port is used
            // in that case.
            ftp.connect(url.getHost(), url.getPort() == -1 ? FTP.DEFAULT_PORT : url.getPort());
            logger.debug("Connected to " + ftp.getReplyString());

            String userInfo = url.getUserInfo();
            // Login is tried only when the URL carries user info; otherwise the transfer runs
            // without a login call.
            if (userInfo != null) {
                // The split must yield exactly two parts: "user:pa:ss" gives three and is
                // rejected, and "user:" gives one, because split drops the trailing empty string.
                String[] userNamePassword = userInfo.split(":");
                // Credentials are left out of the messages
                if (userNamePassword.length != 2)
                    throw new IllegalArgumentException("Invalid credentials format in URL: " + url.getHost() + url.getPath());
                else {
                    if (!ftp.login(userNamePassword[0], userNamePassword[1]))
                        throw new RuntimeException("Invalid username/password for " + url.getHost() + url.getPath());
                }
            }

            // Passive mode and binary type are set before the transfer so that file bytes are not
            // altered by ASCII line-ending conversion.
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTP.BINARY_FILE_TYPE);

            tempFile = File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX);
            // The remote file is read from the URL's path and streamed straight into the temp
            // file; both streams close when the block ends.
            try (InputStream inputStream = ftp.retrieveFileStream(url.getPath());
                 OutputStream outputStream = new FileOutputStream(tempFile)) {
                IOUtils.copy(inputStream, outputStream);
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Disconnect runs on success and failure alike, and a failure here is only logged so
            // that it does not replace the original exception or result.
            try {
                ftp.disconnect();
            } catch (IOException e) {
                logger.debug(ExceptionUtils.getStackTrace(e));
            }
        }

        return tempFile;
    }

    private void checkFtpReply(int reply) {
        if (!FTPReply.isPositiveCompletion(reply)) {
            throw new RuntimeException("Bad reply: " + reply);
        }
    }

    /**
     * The temp file is created before the request; the client, response, entity stream and file
     * stream all close through the try-with-resources.
     */
    private File downloadFileByHTTP(URL url) {
        File tempFile = null;

        HttpClientBuilder builder = HttpClients.custom();

        HttpGet httpGet = new HttpGet(url.toExternalForm());

        try {
            tempFile = File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX);
            try (CloseableHttpClient httpClient = builder.build();
                 CloseableHttpResponse response = httpClient.execute(httpGet);
                 InputStream inputStream = response.getEntity().getContent();
                 OutputStream outputStream = new FileOutputStream(tempFile)) {
                int statusCode = response.getStatusLine().getStatusCode();
                // Any 2xx code is accepted: 200/100 and 204/100 both equal 2, while 301/100 equals
                // 3 and throws before anything is copied.
                if (statusCode / 100 != 2)
                    throw new RuntimeException("Bad HTTP status: " + statusCode + " for " + url.getHost() + url.getPath());
                IOUtils.copy(inputStream, outputStream);
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return tempFile;
    }

}
