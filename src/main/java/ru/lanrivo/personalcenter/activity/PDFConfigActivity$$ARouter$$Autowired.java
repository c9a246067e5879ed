/*
 * Fills PDFConfigActivity's pdfConfig field from a Parcelable extra of the activity's launching
 * intent. The extra's key is rebuilt at run time by decode. The target must be a
 * PDFConfigActivity, or the cast in inject throws.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

/**
 * Injects the route parameters of PDFConfigActivity.
 */

public class PDFConfigActivity$$ARouter$$Autowired implements ISyringe {

    /**
     * Fetched on each inject call, but inject itself never reads it.
     */
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().navigation(SerializationService.class);
        PDFConfigActivity substitute = (PDFConfigActivity) target;
        // getParcelableExtra yields null when the intent has no extra under the decoded key.
        substitute.pdfConfig = substitute.getIntent().getParcelableExtra(decode(0, 15, -30465));
    }
    private static short[] encodedChars={-30577,-30565,-30567,-30560,-30583,-30570,-30566,-30584,-30560,-30564,-30576,-30575,-30567,-30570,-30568};
    // XOR-decodes a slice of encodedChars
    private static String decode(int firstNum,int lastNum,int offset){
        // Result length is lastNum - firstNum, and lastNum may not exceed the 15 entries of
        // encodedChars.
        char[] decodeChars=new char[lastNum-firstNum];
        for(int i=0;i<lastNum-firstNum;i++){
            decodeChars[i]=(char) (encodedChars[firstNum+i]^offset);
        }
        return new String(decodeChars);
    }
}
