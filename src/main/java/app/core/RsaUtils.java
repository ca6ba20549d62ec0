/*
 * Encrypts text with RSA public keys and returns Base64. One key is loaded from an X.509
 * certificate file on each call. The other is rebuilt from an asset of comma-separated numbers,
 * XOR-unmasked, parsed and cached in the static publicKey field. Both paths encrypt the data in
 * 117-byte chunks with PKCS#1 padding and concatenate the results; failures return null instead of
 * throwing.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具，加密字符串数据
 * 1、encryptWithAssetKey()加密原文，并返回Base64格式密文
 *
 */
public class RsaUtils {

    public static String encryptWithCertFile(String apkPath,String originalData){
        //1 获取证书文件路径
        String certPath = apkPath;
        //2 读取证书，并获取公钥
        Key publicKey = loadCertPublicKey(certPath);
        //3 对数据进行加密
        try {
            // A null key from loadCertPublicKey makes cipher init throw, which lands in the catch
            // and yields null.
            byte[] encryptData = rsaEncryptBlocks(originalData.getBytes(StandardCharsets.UTF_8),publicKey);

            String base64EncryptData = Base64.encodeToString(encryptData, Base64.DEFAULT);

            //4 返回加密结果，移除其中的\n\r字符
            return base64EncryptData.replace("\n", "").replace("\r", "");

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     *
     * @param cerFile 证书文件路径
     * @return RSAPublicKey
     */
    public static Key loadCertPublicKey(String cerFile){
        // Returns null if the file is missing, unreadable or not an X.509 certificate;
        // try-with-resources closes the stream either way.
        Key key = null;
        //加载证书文件到输入流
        try (FileInputStream fileInputStream = new FileInputStream(cerFile)) {
            // 从输入流加载证书文件，并创建一个证书对象
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificatefactory.generateCertificate(fileInputStream);
            // 使用 getPublicKey() 方法，从证书对象中获取公钥密钥对
            key = certificate.getPublicKey();

        } catch (CertificateException | IOException e) {
            e.printStackTrace();
        }
        return key;
    }


    /**
     * Cached after the first successful parse; while it is null, every encryptWithAssetKey call
     * reads and unmasks the asset again.
     */
    public static PublicKey publicKey = null;

    /**
     * rsa加密，Base64编码
     */
    public static String encryptWithAssetKey(Context context,String rawData){
        try{
            if(publicKey == null){
                String burl = readAssetText(context);
                // The first 32 comma-separated numbers fill the XOR key; each later number is a
                // character code appended to a Base64 string.
                String[] bityes = burl.split(",");
                byte[] xor = new byte[32];
                StringBuilder stringBuilder=new StringBuilder();
                for(int i=0;i<bityes.length;i++){
                    if(i<32)
                        xor[i]= (byte)Integer.parseInt(bityes[i]);
                    else
                        stringBuilder.append((char)Integer.parseInt(bityes[i]));
                }
                byte[] param = Base64.decode(stringBuilder.toString(),Base64.DEFAULT);
                for(int i=0;i<param.length;i++){
                    // Each decoded byte is XORed with key[i % 32], so index 32 reuses key index 0.
                    // The result is the Base64 text of an X.509 public key.
                    param[i]= (byte)(param[i]^xor[i%xor.length]);
                }
                String strParam = new String(param);
                publicKey = parsePublicKey(strParam);
            }

            // Uses the platform default charset, whereas encryptWithCertFile encodes as UTF-8.
            byte[] keyBytes = rawData.getBytes();
            byte[] encryptEds = rsaEncryptBlocks(keyBytes,publicKey);
            String encoded = Base64.encodeToString(encryptEds,Base64.DEFAULT);
            return encoded;
        }catch (Exception ex){
            Log.d("AndroidPublicKey", "baseEncrypt() "+ex.toString());
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * 解析公钥
     */
    public static PublicKey parsePublicKey(String publicKey){
        PublicKey pubkey = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The text is Base64-decoded again into X.509 key bytes; any failure is swallowed and
            // null is returned.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey,Base64.DEFAULT));
            pubkey = keyFactory.generatePublic(keySpec);
        } catch (Exception ignored) {
        }
        return pubkey;
    }

    public static byte[] rsaEncryptBlocks(byte[] data,Key pk) throws Exception {
        // Null data throws; empty data skips the loop and returns an empty array.
        if( data == null) {
            throw new Exception("数据为空");
        }

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pk);

        // A PKCS#1 block holds at most the modulus size minus 11 bytes. Here 300 bytes become
        // chunks of 117, 117 and 66, giving three ciphertext blocks.
        int blockSize = 117;//加密块大小为117
        int offSet = 0;
        int inputLen = data.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int i = 0;
        //分组加密
        while (inputLen - offSet > 0) {
            byte[] cache;
            if (inputLen - offSet > blockSize) {
                cache = cipher.doFinal(data, offSet, blockSize);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }

            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count, so it advances by exactly blockSize
            // each pass.
            offSet = i * blockSize;
        }

        byte[] sendData = out.toByteArray();
        out.close();

        return sendData;
    }


    public  static String readAssetText(Context context){
        StringBuilder stringBuilder=new StringBuilder();
        BufferedReader bf = null;
        try {
            //Assets
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("default_certificate")));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators. On an IOException, whatever was read so far
                // is returned, which may be empty.
                stringBuilder.append(line); // 这里可以不加\n
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

}
