/*
 * Manages AES-SIV keys for the registry: it checks stored keys, parses them from bytes, and builds
 * an Aead from a key by giving its raw bytes to AesSivCipher. Its key factory checks a requested
 * format, parses formats from bytes, and creates new keys filled with random bytes of the
 * requested size and stamped with a version. The key check and the format check both accept only
 * 64-byte keys, and the key material is reported as symmetric.
 */
package crypto.aessiv;

import proto.AesSivKeyFormat;
import proto.AesSivKeyProto;
import proto.KeyTemplateType;

import message.ByteString;
import message.ExtensionRegistryLite;
import message.MessageBuilder;

import subtle.AesSivCipher;
import subtle.Bytes;
import subtle.Validators;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import crypto.AbstractKeyManager;
import crypto.Aead;

/**
 * This key manager produces new instances of {@code AesSivCipher} on the basis of
 * a valid {@code AesSivKeyProto}.
 */
public final class AesSivKeyManager extends AbstractKeyManager<AesSivKeyProto> {

    /**
     * The primitive factory passes the raw key bytes straight to AesSivCipher and makes no size
     * check of its own.
     */
    public AesSivKeyManager() {
        super(AesSivKeyProto.class,
                new AbstractKeyManager.PrimitiveFactory<Aead, AesSivKeyProto>(Aead.class) {
                    @Override
                    public Aead getPrimitive(AesSivKeyProto key) throws
                            InvalidAlgorithmParameterException, InvalidKeyException,
                            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
                            NoSuchPaddingException {
                        byte[] key_bytes = key.getKeyValue().toByteArray();
                        return new AesSivCipher(key_bytes);
                    }
                });
    }

    @Override
    public String getTypeUrl() {
        // Keys and templates naming this URL are routed to this manager, so stored keysets only
        // resolve while the string stays unchanged.
        return "type.googleapis.com/google.crypto.tink.AesSivKey";
    }

    @Override
    public KeyTemplateType.KeyMaterialType getKeyMaterialType() {
        return KeyTemplateType.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void validateKey(AesSivKeyProto key) throws GeneralSecurityException {
        Validators.validateVersion(key.getVersion());
        // 64 bytes is 512 bits; a 32-byte key, for example, fails here with size 32 in the
        // message.
        if (key.getKeyValue().size() != 64) {
            throw new InvalidKeyException("invalid key size: " + key.getKeyValue().size()
                    + ". Valid keys must have 64 bytes.");
        }
    }

    @Override
    public AesSivKeyProto parseKey(ByteString byteString) {
        return AesSivKeyProto.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public KeyFactory<AesSivKeyFormat, AesSivKeyProto> getKeyFactory() {
        return new KeyFactory<AesSivKeyFormat, AesSivKeyProto>(AesSivKeyFormat.class) {
            @Override
            public void validateKeyFormat(AesSivKeyFormat format) throws InvalidAlgorithmParameterException {
                if (format.getKeySize() != 64) {
                    throw new InvalidAlgorithmParameterException("invalid key size: " + format.getKeySize()
                            + ". Valid keys must have 64 bytes.");
                }
            }

            @Override
            public AesSivKeyFormat parseKeyFormat(ByteString byteString) {
                return AesSivKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public AesSivKeyProto createKey(AesSivKeyFormat format) {
                MessageBuilder.Builder builder = AesSivKeyProto.newBuilder();
                // The key length comes straight from the format, so a format with any size other
                // than 64 yields a key that validateKey would reject.
                byte[] keyBytes = Bytes.randomBytes(format.getKeySize());
                ByteString.LiteralByteString keyValue = ByteString.copyFrom(0, keyBytes.length, keyBytes);
                // copy-on-write before each change to the builder's message
                builder.copyOnWrite();
                AesSivKeyProto.setKeyValue((AesSivKeyProto) builder.instance, keyValue);
                builder.copyOnWrite();
                // The version is set without an explicit value; validateKey later checks it
                // through Validators.validateVersion.
                AesSivKeyProto.setVersion((AesSivKeyProto) builder.instance);
                return (AesSivKeyProto) builder.build();
            }
        };
    }
}
