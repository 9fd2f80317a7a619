package com.talveren.wallpaperhd;

public class purnanada {
    public purnanada(String specs) {
        String[] splittedSpecs = specs.split(",");
        if(splittedSpecs.length > 7) {
            if(isNumeric(splittedSpecs[0].replace(" ","")) && isNumeric(splittedSpecs[1].replace(" ","")) && isNumeric(splittedSpecs[2].replace(" ","")) && !splittedSpecs[3].replace(" ","").equals("")  && !splittedSpecs[4].replace(" ","").equals("") ) {
                motionLimit = Long.parseLong(splittedSpecs[0].replace(" ", ""));
                auraCount = Long.parseLong(splittedSpecs[1].replace(" ",""));
                provideLimit = Long.parseLong(splittedSpecs[2].replace(" ",""));
                assertedCount = Long.parseLong(splittedSpecs[3].replace(" ",""));
                sontCount = Long.parseLong(splittedSpecs[4].replace(" ",""));
                if(sontCount < 1L) { sontCount = 1; }
                custodyCount = Long.parseLong(splittedSpecs[5].replace(" ",""));
                adminValue = splittedSpecs[6].replace(" ","").toLowerCase();
                overseeValue = splittedSpecs[7].replace(" ","");
            } else {
                motionLimit = 0;
                auraCount = 0;
                provideLimit = 0;
                assertedCount = 0;
                sontCount = 0;
                custodyCount = 0;
                adminValue = "";
                overseeValue = "";
            }
        } else {
            motionLimit = 0;
            auraCount = 0;
            provideLimit = 0;
            assertedCount = 0;
            sontCount = 0;
            custodyCount = 0;
            adminValue = "";
            overseeValue = "";
        }
    }
    long motionLimit, auraCount, provideLimit, assertedCount, sontCount, custodyCount;
    String adminValue, overseeValue;
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch(NumberFormatException e){
            return false;
        }
    }
}
