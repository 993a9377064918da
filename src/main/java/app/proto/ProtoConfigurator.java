/*
 * Fills an EncoderConfig with one ObjectEncoder per model class, each given as that encoder's
 * shared INSTANCE. configure is the only method with behaviour. It makes only registerEncoder
 * calls, in a fixed sequence, and keeps no state of its own. The key classes include the
 * DetectorOptions, LanguageConfidence, CommonLogEvent, MetricsLogEvent, DetectionResult,
 * BenchmarkResult, EventType and TextEnhancement types, plus CacheKey, ValueKey and the
 * ModelPlaceholder classes. Each encoder's encode casts its entry to one class, so the class
 * passed beside it has to be that class.
 */
package app.proto;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

public final class ProtoConfigurator implements Configurator {
    /**
     * Built with the int constructor. Neither constructor stores anything, so this shared instance
     * behaves like any other and can be reused across configure calls.
     */
    public static final Configurator INSTANCE = new ProtoConfigurator(0);

    public ProtoConfigurator() {}

    /**
     * The int argument is ignored; this constructor does the same as the no-argument one.
     */
    public ProtoConfigurator(int unused) {}

    /**
     * Each call registers the same class-to-encoder pairs in the same order on whatever registry
     * it is given. Nothing is read back from the registry, and nothing here checks that a class is
     * not already registered. Calling it twice on one registry repeats every registration. Reading
     * each INSTANCE field makes Java initialize that encoder class first if it has not been
     * already, so the first configure call also runs every encoder's static field-descriptor
     * block.
     */
    @Override
    public final void configure(EncoderConfig<?> registry) {
        // Reading Record1Encoder.INSTANCE is a use of a non-constant static field, so Java
        // initializes Record1Encoder here if needed. The same holds for every INSTANCE read below.
        // Any failure in an encoder's static block would therefore surface during configure, at
        // that encoder's line.
        registry.registerEncoder(Record1.class, Record1Encoder.INSTANCE);
        registry.registerEncoder(Record2.class, Record2Encoder.INSTANCE);
        registry.registerEncoder(Record3.class, Record3Encoder.INSTANCE);
        registry.registerEncoder(Record4.class, Record4Encoder.INSTANCE);
        registry.registerEncoder(Record5.class, Record5Encoder.INSTANCE);
        registry.registerEncoder(Record6.class, Record6Encoder.INSTANCE);
        registry.registerEncoder(Record7.class, Record7Encoder.INSTANCE);
        registry.registerEncoder(Record8.class, Record8Encoder.INSTANCE);
        registry.registerEncoder(Record9.class, Record9Encoder.INSTANCE);
        registry.registerEncoder(Record10.class, Record10Encoder.INSTANCE);
        registry.registerEncoder(Record11.class, Record11Encoder.INSTANCE);
        // The encoder is matched to its class by the Class object passed, not by name.
        // Placeholder2 can therefore take Record12Encoder even though the numbers differ.
        registry.registerEncoder(Placeholder2.class, Record12Encoder.INSTANCE);
        registry.registerEncoder(ReservedHolderFour.class, Record13Encoder.INSTANCE);
        // DetectorOptionsEncoder.encode casts its entry to DetectorOptions, so this key must stay
        // DetectorOptions. Registered under another class, that cast would throw
        // ClassCastException whenever the encoder is invoked.
        registry.registerEncoder(DetectorOptions.class, DetectorOptionsEncoder.INSTANCE);
        registry.registerEncoder(Record14.class, Record14Encoder.INSTANCE);
        registry.registerEncoder(Record15.class, Record15Encoder.INSTANCE);
        registry.registerEncoder(Record16.class, Record16Encoder.INSTANCE);
        registry.registerEncoder(Record17.class, Record17Encoder.INSTANCE);
        // Key class and encoder are paired here by the Class object passed; the differing names do
        // not matter to this call.
        registry.registerEncoder(Detector.class, ClientInfoEncoder.INSTANCE);
        registry.registerEncoder(Record18.class, Record18Encoder.INSTANCE);
        registry.registerEncoder(Record19.class, Record19Encoder.INSTANCE);
        registry.registerEncoder(FormatLog.class, FormatEncoder.INSTANCE);
        registry.registerEncoder(Record20.class, Record20Encoder.INSTANCE);
        registry.registerEncoder(Record21.class, Record21Encoder.INSTANCE);
        registry.registerEncoder(Record22.class, Record22Encoder.INSTANCE);
        registry.registerEncoder(Record23.class, Record23Encoder.INSTANCE);
        registry.registerEncoder(InferenceLog.class, InferenceLogEncoder.INSTANCE);
        registry.registerEncoder(Record24.class, Record24Encoder.INSTANCE);
        registry.registerEncoder(Record25.class, Record25Encoder.INSTANCE);
        registry.registerEncoder(Record26.class, Record26Encoder.INSTANCE);
        registry.registerEncoder(Record27.class, Record27Encoder.INSTANCE);
        registry.registerEncoder(Placeholder4.class, Record28Encoder.INSTANCE);
        registry.registerEncoder(ReservedHolderFive.class, Record29Encoder.INSTANCE);
        registry.registerEncoder(Record30.class, Record30Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderD.class, Record31Encoder.INSTANCE);
        registry.registerEncoder(Record32.class, Record32Encoder.INSTANCE);
        registry.registerEncoder(Record33.class, Record33Encoder.INSTANCE);
        registry.registerEncoder(Record34.class, Record34Encoder.INSTANCE);
        registry.registerEncoder(Placeholder6.class, Record35Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderA.class, Record36Encoder.INSTANCE);
        registry.registerEncoder(Record37.class, Record37Encoder.INSTANCE);
        // LanguageConfidenceEncoder casts to LanguageConfidence and describes its two fields with
        // tags 1 and 2.
        registry.registerEncoder(LanguageConfidence.class, LanguageConfidenceEncoder.INSTANCE);
        registry.registerEncoder(Record38.class, Record38Encoder.INSTANCE);
        registry.registerEncoder(Record39.class, Record39Encoder.INSTANCE);
        registry.registerEncoder(Record40.class, Record40Encoder.INSTANCE);
        registry.registerEncoder(Record41.class, InferenceEventEncoder.INSTANCE);
        registry.registerEncoder(Record42.class, Record42Encoder.INSTANCE);
        registry.registerEncoder(Record43.class, Record43Encoder.INSTANCE);
        registry.registerEncoder(Record44.class, Record44Encoder.INSTANCE);
        registry.registerEncoder(Record45.class, Record45Encoder.INSTANCE);
        registry.registerEncoder(Record46.class, Record46Encoder.INSTANCE);
        // CommonLogEventEncoder casts to CommonLogEvent; its three fields carry tags 1 to 3.
        registry.registerEncoder(CommonLogEvent.class, CommonLogEventEncoder.INSTANCE);
        registry.registerEncoder(Record47.class, Record47Encoder.INSTANCE);
        registry.registerEncoder(Record48.class, Record48Encoder.INSTANCE);
        registry.registerEncoder(Record49.class, Record49Encoder.INSTANCE);
        registry.registerEncoder(Record50.class, Record50Encoder.INSTANCE);
        registry.registerEncoder(Record51.class, Record51Encoder.INSTANCE);
        registry.registerEncoder(Record52.class, Record52Encoder.INSTANCE);
        registry.registerEncoder(Record53.class, Record53Encoder.INSTANCE);
        registry.registerEncoder(ReservedHolderTwo.class, Record54Encoder.INSTANCE);
        registry.registerEncoder(Record55.class, Record55Encoder.INSTANCE);
        // MetricsLogEventEncoder casts to MetricsLogEvent; its fields are logEventKey, eventCount
        // and inferenceDurationStats, tagged 1, 2 and 3.
        registry.registerEncoder(MetricsLogEvent.class, MetricsLogEventEncoder.INSTANCE);
        registry.registerEncoder(Record56.class, Record56Encoder.INSTANCE);
        registry.registerEncoder(Record57.class, Record57Encoder.INSTANCE);
        registry.registerEncoder(Record58.class, Record58Encoder.INSTANCE);
        registry.registerEncoder(TripsUiState.class, Record59Encoder.INSTANCE);
        registry.registerEncoder(Record60.class, Record60Encoder.INSTANCE);
        registry.registerEncoder(Record61.class, Record61Encoder.INSTANCE);
        registry.registerEncoder(Record62.class, Record62Encoder.INSTANCE);
        registry.registerEncoder(Record63.class, Record63Encoder.INSTANCE);
        registry.registerEncoder(Record64.class, Record64Encoder.INSTANCE);
        registry.registerEncoder(NullEqualityStub.class, Record65Encoder.INSTANCE);
        registry.registerEncoder(Record66.class, Record66Encoder.INSTANCE);
        // DetectionResultEncoder casts to DetectionResult and describes five fields, errorCode
        // through detectorOptions, tagged 1 to 5.
        registry.registerEncoder(DetectionResult.class, DetectionResultEncoder.INSTANCE);
        registry.registerEncoder(TransportOverlay.class, Record67Encoder.INSTANCE);
        registry.registerEncoder(StopOverlay.class, Record68Encoder.INSTANCE);
        registry.registerEncoder(Record69.class, Record69Encoder.INSTANCE);
        registry.registerEncoder(Record70.class, Record70Encoder.INSTANCE);
        registry.registerEncoder(Record71.class, Record71Encoder.INSTANCE);
        registry.registerEncoder(Record72.class, Record72Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderF.class, Record73Encoder.INSTANCE);
        registry.registerEncoder(Placeholder7.class, Record74Encoder.INSTANCE);
        registry.registerEncoder(Record75.class, Record75Encoder.INSTANCE);
        registry.registerEncoder(Record76.class, Record76Encoder.INSTANCE);
        registry.registerEncoder(Record77.class, Record77Encoder.INSTANCE);
        registry.registerEncoder(Record78.class, Record78Encoder.INSTANCE);
        // The encoder and class names differ, but BenchmarkConfigEncoder.encode casts its entry to
        // ReservedHolderSeven, which is the class passed here. The two must change together:
        // replacing either one alone turns every encode of this type into a ClassCastException.
        registry.registerEncoder(ReservedHolderSeven.class, BenchmarkConfigEncoder.INSTANCE);
        registry.registerEncoder(Record79.class, Record79Encoder.INSTANCE);
        registry.registerEncoder(Record80.class, Record80Encoder.INSTANCE);
        registry.registerEncoder(Record81.class, Record81Encoder.INSTANCE);
        // BenchmarkResultEncoder casts to BenchmarkResult, so the key matches that cast.
        registry.registerEncoder(BenchmarkResult.class, BenchmarkResultEncoder.INSTANCE);
        registry.registerEncoder(Record82.class, MetricResultEncoder.INSTANCE);
        registry.registerEncoder(Record83.class, Record83Encoder.INSTANCE);
        registry.registerEncoder(Record84.class, Record84Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderH.class, Record85Encoder.INSTANCE);
        registry.registerEncoder(Record86.class, Record86Encoder.INSTANCE);
        registry.registerEncoder(Record87.class, Record87Encoder.INSTANCE);
        registry.registerEncoder(Record88.class, Record88Encoder.INSTANCE);
        registry.registerEncoder(Record89.class, Record89Encoder.INSTANCE);
        registry.registerEncoder(Record90.class, Record90Encoder.INSTANCE);
        // CacheKey overrides equals and hashCode and is used here only as a key class for
        // Record91Encoder.
        registry.registerEncoder(CacheKey.class, Record91Encoder.INSTANCE);
        registry.registerEncoder(ReservedHolderOne.class, Record92Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderG.class, ErrorCodeEncoder2.INSTANCE);
        // EventTypeEncoder casts to EventType and describes two fields, eventType and errorCode.
        registry.registerEncoder(EventType.class, EventTypeEncoder.INSTANCE);
        registry.registerEncoder(Record93.class, Record93Encoder.INSTANCE);
        registry.registerEncoder(Record94.class, Record94Encoder.INSTANCE);
        registry.registerEncoder(Record95.class, Record95Encoder.INSTANCE);
        registry.registerEncoder(Record96.class, Record96Encoder.INSTANCE);
        registry.registerEncoder(Record97.class, Record97Encoder.INSTANCE);
        registry.registerEncoder(Record98.class, Record98Encoder.INSTANCE);
        registry.registerEncoder(Record99.class, Record99Encoder.INSTANCE);
        registry.registerEncoder(Record100.class, Record100Encoder.INSTANCE);
        registry.registerEncoder(Record101.class, Record101Encoder.INSTANCE);
        registry.registerEncoder(Record102.class, Record102Encoder.INSTANCE);
        registry.registerEncoder(Record103.class, Record103Encoder.INSTANCE);
        registry.registerEncoder(Record104.class, Record104Encoder.INSTANCE);
        registry.registerEncoder(Record105.class, Record105Encoder.INSTANCE);
        registry.registerEncoder(Record106.class, Record106Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderC.class, Record107Encoder.INSTANCE);
        registry.registerEncoder(Record108.class, Record108Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderJ.class, Record109Encoder.INSTANCE);
        registry.registerEncoder(Record110.class, Record110Encoder.INSTANCE);
        registry.registerEncoder(Record111.class, Record111Encoder.INSTANCE);
        registry.registerEncoder(DetectionLog.class, DetectionLogEncoder.INSTANCE);
        registry.registerEncoder(Record112.class, Record112Encoder.INSTANCE);
        registry.registerEncoder(Record113.class, Record113Encoder.INSTANCE);
        registry.registerEncoder(Record114.class, Record114Encoder.INSTANCE);
        registry.registerEncoder(DetectionTypeLog.class, DetectionTypeEncoder.INSTANCE);
        registry.registerEncoder(Record115.class, Record115Encoder.INSTANCE);
        registry.registerEncoder(Record116.class, Record116Encoder.INSTANCE);
        registry.registerEncoder(Record117.class, Record117Encoder.INSTANCE);
        registry.registerEncoder(Record118.class, ImageQualityEventEncoder.INSTANCE);
        registry.registerEncoder(Placeholder3.class, Record119Encoder.INSTANCE);
        registry.registerEncoder(Record120.class, InferenceStatsEncoder.INSTANCE);
        // ValueKey, which overrides equals and hashCode, is the key class for
        // InferenceErrorEncoder.
        registry.registerEncoder(ValueKey.class, InferenceErrorEncoder.INSTANCE);
        registry.registerEncoder(Record121.class, Record121Encoder.INSTANCE);
        registry.registerEncoder(Record122.class, Record122Encoder.INSTANCE);
        registry.registerEncoder(Record123.class, Record123Encoder.INSTANCE);
        registry.registerEncoder(Record124.class, Record124Encoder.INSTANCE);
        registry.registerEncoder(Record125.class, Record125Encoder.INSTANCE);
        registry.registerEncoder(Record126.class, Record126Encoder.INSTANCE);
        registry.registerEncoder(Record127.class, Record127Encoder.INSTANCE);
        registry.registerEncoder(Record128.class, Record128Encoder.INSTANCE);
        registry.registerEncoder(Record129.class, Record129Encoder.INSTANCE);
        registry.registerEncoder(Record130.class, Record130Encoder.INSTANCE);
        registry.registerEncoder(Record131.class, Record131Encoder.INSTANCE);
        registry.registerEncoder(Record132.class, Record132Encoder.INSTANCE);
        registry.registerEncoder(Record133.class, Record133Encoder.INSTANCE);
        registry.registerEncoder(DurationLog.class, DurationEncoder.INSTANCE);
        registry.registerEncoder(Record134.class, Record134Encoder.INSTANCE);
        registry.registerEncoder(MutableState.class, Record135Encoder.INSTANCE);
        registry.registerEncoder(Record136.class, Record136Encoder.INSTANCE);
        registry.registerEncoder(Record137.class, ErrorCodeEncoder.INSTANCE);
        registry.registerEncoder(Record138.class, Record138Encoder.INSTANCE);
        registry.registerEncoder(Record139.class, Record139Encoder.INSTANCE);
        // TextEnhancementEncoder casts to TextEnhancement and describes three fields tagged 1 to
        // 3.
        registry.registerEncoder(TextEnhancement.class, TextEnhancementEncoder.INSTANCE);
        registry.registerEncoder(Record140.class, Record140Encoder.INSTANCE);
        registry.registerEncoder(Record141.class, Record141Encoder.INSTANCE);
        registry.registerEncoder(Record142.class, Record142Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderE.class, Record143Encoder.INSTANCE);
        registry.registerEncoder(Record144.class, Record144Encoder.INSTANCE);
        registry.registerEncoder(Record145.class, Record145Encoder.INSTANCE);
        registry.registerEncoder(Record146.class, Record146Encoder.INSTANCE);
        registry.registerEncoder(LatencyLog.class, LatencyEncoder.INSTANCE);
        registry.registerEncoder(Record147.class, Record147Encoder.INSTANCE);
        registry.registerEncoder(Record148.class, Record148Encoder.INSTANCE);
        registry.registerEncoder(Record149.class, Record149Encoder.INSTANCE);
        registry.registerEncoder(Record150.class, Record150Encoder.INSTANCE);
        registry.registerEncoder(Record151.class, Record151Encoder.INSTANCE);
        registry.registerEncoder(Record152.class, Record152Encoder.INSTANCE);
        registry.registerEncoder(Record153.class, Record153Encoder.INSTANCE);
        registry.registerEncoder(VehicleOverlay.class, Record154Encoder.INSTANCE);
        registry.registerEncoder(Record155.class, Record155Encoder.INSTANCE);
        registry.registerEncoder(Record156.class, Record156Encoder.INSTANCE);
        registry.registerEncoder(Record157.class, Record157Encoder.INSTANCE);
        registry.registerEncoder(Record158.class, Record158Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderI.class, Record159Encoder.INSTANCE);
        registry.registerEncoder(ModelPlaceholderB.class, Record160Encoder.INSTANCE);
        registry.registerEncoder(Record161.class, Record161Encoder.INSTANCE);
        registry.registerEncoder(Record162.class, Record162Encoder.INSTANCE);
        registry.registerEncoder(Record163.class, Record163Encoder.INSTANCE);
        registry.registerEncoder(Record164.class, Record164Encoder.INSTANCE);
        registry.registerEncoder(ReservedHolderThree.class, Record165Encoder.INSTANCE);
        registry.registerEncoder(Record166.class, Record166Encoder.INSTANCE);
        registry.registerEncoder(Placeholder5.class, Record167Encoder.INSTANCE);
        registry.registerEncoder(Record168.class, Record168Encoder.INSTANCE);
        registry.registerEncoder(Record169.class, Record169Encoder.INSTANCE);
        registry.registerEncoder(Record170.class, Record170Encoder.INSTANCE);
        registry.registerEncoder(Record171.class, Record171Encoder.INSTANCE);
        registry.registerEncoder(Record172.class, Record172Encoder.INSTANCE);
        registry.registerEncoder(ReservedHolderSix.class, Record173Encoder.INSTANCE);
        registry.registerEncoder(SegmenterOptionsLog.class, SegmenterOptionsEncoder.INSTANCE);
        registry.registerEncoder(Record174.class, Record174Encoder.INSTANCE);
        registry.registerEncoder(Record175.class, Record175Encoder.INSTANCE);
        registry.registerEncoder(Record176.class, Record176Encoder.INSTANCE);
        registry.registerEncoder(Record177.class, Record177Encoder.INSTANCE);
        registry.registerEncoder(SettingsSaSwitchRow.class, Record178Encoder.INSTANCE);
        registry.registerEncoder(PoiOverlay.class, Record179Encoder.INSTANCE);
        registry.registerEncoder(Record180.class, Record180Encoder.INSTANCE);
        // This is the last registration. A new model type needs its own registerEncoder line with
        // a class that matches the cast in its encoder's encode.
        registry.registerEncoder(Record181.class, Record181Encoder.INSTANCE);
    }
}
