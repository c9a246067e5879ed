package com.huawei.hms.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.cert.X509Certificate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CertificateVerifierTest {

    // Made for this test with openssl (P-256, valid 100 years): a root CA, an intermediate CA
    // it signed, a leaf the intermediate signed, and an unrelated root.
    private static final String ROOT = "MIIB1zCCAX2gAwIBAgIUVt+1nvO523GkrD7M/6+k9dtJ/b4wCgYIKoZIzj0EAwIwODELMAkGA1UEBhMCQ04xEjAQBgNVBAoMCVRlc3QgUm9vdDEVMBMGA1UEAwwMVGVzdCBSb290IENBMCAXDTI2MTIxNjEzMjkwMVoYDzIxMjYxMTIyMTMyOTAxWjA4MQswCQYDVQQGEwJDTjESMBAGA1UECgwJVGVzdCBSb290MRUwEwYDVQQDDAxUZXN0IFJvb3QgQ0EwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASA26815bkESdw3qqzHuRTixJ7KhSr0GVfwwGhxGJB9trrJiTOxbFI0GwZCaHk9AD1mEVFUiOxAEZFV9HjoXY8/o2MwYTAdBgNVHQ4EFgQUj6E6+rWXjRXC6NewptJm9APXJ4kwHwYDVR0jBBgwFoAUj6E6+rWXjRXC6NewptJm9APXJ4kwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwCgYIKoZIzj0EAwIDSAAwRQIhAPoxKJYuNNYYfkEcvH5v+Agy6cNT0QV+CpOdp7eCvtAYAiA0RkRwE8RDnvIt2B1UsPwKkkEGpZxIBmEoJM+eOLYsTQ==";
    private static final String INTERMEDIATE = "MIIB1zCCAX2gAwIBAgIUBsaQvIipu8hjExBCGTp/x4LzLCswCgYIKoZIzj0EAwIwODELMAkGA1UEBhMCQ04xEjAQBgNVBAoMCVRlc3QgUm9vdDEVMBMGA1UEAwwMVGVzdCBSb290IENBMCAXDTI2MTIxNjEzMjkwMVoYDzIxMjYxMTIyMTMyOTAxWjA4MQswCQYDVQQGEwJDTjENMAsGA1UECgwEVGVzdDEaMBgGA1UEAwwRVGVzdCBJbnRlcm1lZGlhdGUwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQpLbqQMe/9bO+xIH6aEOqAeirkklnBvS0lkPPHv8sFAWY/ajjmM98EkOlM+uK94iTKI4l0n+E9eJuaaPmR0YYJo2MwYTAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjAdBgNVHQ4EFgQU9HJHqKhPxBJSvYxfOtqQFllKgBkwHwYDVR0jBBgwFoAUj6E6+rWXjRXC6NewptJm9APXJ4kwCgYIKoZIzj0EAwIDSAAwRQIgbhi9ZVAzEuZq75+cOEojTF6AFC8o2ygDeVIDFFWazywCIQCbhVpFNcvH+IiN5UKWiGiwfOA6K2ONPz9TAQPP4tfPUw==";
    private static final String LEAF = "MIIBxTCCAWygAwIBAgIUMhiIZxBYSDD+Q4SJ1RZ+OEaoJvowCgYIKoZIzj0EAwIwODELMAkGA1UEBhMCQ04xDTALBgNVBAoMBFRlc3QxGjAYBgNVBAMMEVRlc3QgSW50ZXJtZWRpYXRlMCAXDTI2MTIxNjEzMjkwMloYDzIxMjYxMTIyMTMyOTAyWjAwMQswCQYDVQQGEwJDTjENMAsGA1UECgwEVGVzdDESMBAGA1UEAwwJVGVzdCBMZWFmMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEk1axJdIMdO31NQDgwu9c0k4PXSJSOHvAnkWu6Gz97eQy45BNWhP0aQTCiL9PB21Qp6HssNiXMvzfzD9bGm1RX6NaMFgwCQYDVR0TBAIwADALBgNVHQ8EBAMCB4AwHQYDVR0OBBYEFIEJ+P8pdVF+yvLvbMol5DebAurhMB8GA1UdIwQYMBaAFPRyR6ioT8QSUr2MXzrakBZZSoAZMAoGCCqGSM49BAMCA0cAMEQCIFdHr6leBKMSfgIa4RnDnQ2rpquE/LiofqJGY8hZC3l9AiBaTD6BefOqewwXduLbVRDxrggkORuYwArVxf0GFyIMcA==";
    private static final String OTHER_ROOT = "MIIBgTCCASegAwIBAgIUMbQOL2QUZr2UMai3eEWBw1rq55EwCgYIKoZIzj0EAwIwFTETMBEGA1UEAwwKT3RoZXIgUm9vdDAgFw0yNjEyMTYxMzI5MDJaGA8yMTI2MTEyMjEzMjkwMlowFTETMBEGA1UEAwwKT3RoZXIgUm9vdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABPgW+htT4a7Q3CKLrdcDJ4mgORUm0cWl4gvxfKUmpX+H6/7qt6dVHScF3Kk3bRFPkEIlehDiJdoMmzrHe6b6ixyjUzBRMB0GA1UdDgQWBBSkHAdJuN1xT//UMfBBPXQpGe2HzzAfBgNVHSMEGDAWgBSkHAdJuN1xT//UMfBBPXQpGe2HzzAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIQDdkTLDnV2SBmPwTSuUpBsCVG9OXELJatRjmmU6JoMTJgIgC6Kfs+XyP6fI9lNg7wXiDUZNOSmy/LmMAXH/DfVXFdo=";

    @Test
    public void chainFromJsonVerifiesOnlyAgainstItsRootInOrder() {
        X509Certificate root = CertificateVerifier.parseBase64Certificate(ROOT);
        List<X509Certificate> chain = CertificateVerifier.parseCertificateChain(
            "[\"" + INTERMEDIATE + "\",\"" + LEAF + "\"]");

        assertTrue(CertificateVerifier.verifyChain(root, chain));
        assertFalse(CertificateVerifier.verifyChain(CertificateVerifier.parseBase64Certificate(OTHER_ROOT), chain));
        assertFalse(CertificateVerifier.verifyChain(root,
            CertificateVerifier.parseCertificateChain("[\"" + LEAF + "\",\"" + INTERMEDIATE + "\"]")));
        assertFalse(CertificateVerifier.verifyChain(root, CertificateVerifier.parseCertificateChain("[\"" + INTERMEDIATE + "\"]")));
    }
}
