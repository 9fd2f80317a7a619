package com.talveren.wallpaperhd;

public class purnanada {
    public purnanada(String specs) {
        String[] splittedSpecs = specs.split(",");
        if(splittedSpecs.length > 7) {
            if(isNumeric(splittedSpecs[0].replace(" ","")) && isNumeric(splittedSpecs[1].replace(" ","")) && isNumeric(splittedSpecs[2].replace(" ","")) && !splittedSpecs[3].replace(" ","").equals("")  && !splittedSpecs[4].replace(" ","").equals("") ) {
                impressionLimit = Long.parseLong(splittedSpecs[0].replace(" ", ""));
                showDelay = Long.parseLong(splittedSpecs[1].replace(" ",""));
                clickLimit = Long.parseLong(splittedSpecs[2].replace(" ",""));
                afterCount = Long.parseLong(splittedSpecs[3].replace(" ",""));
                stepCount = Long.parseLong(splittedSpecs[4].replace(" ",""));
                if(stepCount < 1L) { stepCount = 1; }
                maxCount = Long.parseLong(splittedSpecs[5].replace(" ",""));
                networkType = splittedSpecs[6].replace(" ","").toLowerCase();
                adUnitId = splittedSpecs[7].replace(" ","");
            } else {
                impressionLimit = 0;
                showDelay = 0;
                clickLimit = 0;
                afterCount = 0;
                stepCount = 0;
                maxCount = 0;
                networkType = "";
                adUnitId = "";
            }
        } else {
            impressionLimit = 0;
            showDelay = 0;
            clickLimit = 0;
            afterCount = 0;
            stepCount = 0;
            maxCount = 0;
            networkType = "";
            adUnitId = "";
        }
    }
    long impressionLimit, showDelay, clickLimit, afterCount, stepCount, maxCount;
    String networkType, adUnitId;
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch(NumberFormatException e){
            return false;
        }
    }
}
